/*
 * Looks up RiderFaceActivity's six annotated views in its layout and stores them on the activity;
 * no click listeners are attached here because the activity sets its own. unbind clears target
 * first, so a second call throws IllegalStateException, and then nulls each field.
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

public class RiderFaceActivity_ViewBinding implements Unbinder {
  private RiderFaceActivity target;

  @UiThread
  public RiderFaceActivity_ViewBinding(RiderFaceActivity target) {
    // The decor view of the activity's window is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiderFaceActivity_ViewBinding(RiderFaceActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another class, so the camera id must be a CameraKitView in the layout.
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
    RiderFaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraKitView = null;
    target.imageview = null;
    target.clickView = null;
    target.statusImageview = null;
    target.statusTextview = null;
    target.baseStatusView = null;
  }
}
