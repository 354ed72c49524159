/*
 * Binds EditBankTypeActivity's three text inputs and its confirm button to views found under a
 * given root. Clicks on the button go to the activity's onViewClicked. The binder keeps the
 * activity and its own reference to the button, so that unbind can null every injected field and
 * then detach the listener. Unbind may run only once; a second call throws.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

public class EditBankTypeActivity_ViewBinding implements Unbinder {
    private EditBankTypeActivity target;

    /**
     * Held apart from target.sureView so unbind can still reach the view to remove its listener
     * after the activity's fields are set to null.
     */
    private View sureView;

    @UiThread
    public EditBankTypeActivity_ViewBinding(EditBankTypeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditBankTypeActivity_ViewBinding(final EditBankTypeActivity target, View source) {
        this.target = target;

        target.bankView = Utils.findRequiredViewAsType(source, R.id.bank_view, "field 'bankView'", EditText.class);
        target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", EditText.class);
        target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
        target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
        sureView = view;
        // DebouncingOnClickListener ignores taps that follow too quickly on an accepted one, so a
        // fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditBankTypeActivity target = this.target;
        // Clearing the target before anything else makes a repeat call fail here instead of
        // running the teardown twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bankView = null;
        target.addressView = null;
        target.phoneView = null;
        target.sureView = null;

        sureView.setOnClickListener(null);
        sureView = null;

    }
}
