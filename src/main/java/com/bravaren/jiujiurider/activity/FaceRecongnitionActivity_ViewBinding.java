/*
 * Finds FaceRecongnitionActivity's six required views under a root and assigns them to its fields.
 * Unbind sets all six fields to null. No click listeners are attached here; the activity wires
 * clickView itself in initEvent. A second unbind call throws.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.camerakit.CameraKitView;
import com.bravaren.jiujiurider.R;

public class FaceRecongnitionActivity_ViewBinding implements Unbinder {
    private FaceRecongnitionActivity target;

    @UiThread
    public FaceRecongnitionActivity_ViewBinding(FaceRecongnitionActivity target) {
        // Takes the decor view as the root, so the layout has to be set before this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceRecongnitionActivity_ViewBinding(FaceRecongnitionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has another type.
        target.cameraKitView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraKitView'", CameraKitView.class);
        target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
        target.clickView = Utils.findRequiredViewAsType(source, R.id.click_view, "field 'clickView'", ImageView.class);
        target.statusImageview = Utils.findRequiredViewAsType(source, R.id.status_imageview, "field 'statusImageview'", ImageView.class);
        target.statusTextview = Utils.findRequiredViewAsType(source, R.id.status_textview, "field 'statusTextview'", TextView.class);
        target.baseStatusView = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'baseStatusView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceRecongnitionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a repeated unbind throw instead of clearing the fields
        // again.
        this.target = null;

        target.cameraKitView = null;
        target.imageview = null;
        target.clickView = null;
        target.statusImageview = null;
        target.statusTextview = null;
        target.baseStatusView = null;

    }
}
