/*
 * Binds UpdatePasswordActivity's three password inputs and the confirm button, and sends confirm
 * taps to onViewClicked through a debounced listener; unbind nulls the fields and removes the
 * listener.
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

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  /**
   * The confirm view is held here as well as in target.sureView because unbind clears the target's
   * field before it removes the listener.
   */
  private View sureClickView;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not an EditText, naming the field in
    // the message.
    target.oldPasswordView = Utils.findRequiredViewAsType(source, R.id.old_password_view, "field 'oldPasswordView'", EditText.class);
    target.newPasswordView = Utils.findRequiredViewAsType(source, R.id.new_password_view, "field 'newPasswordView'", EditText.class);
    target.confirmPasswordView = Utils.findRequiredViewAsType(source, R.id.confirm_password_view, "field 'confirmPasswordView'", EditText.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureClickView = view;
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
    UpdatePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.oldPasswordView = null;
    target.newPasswordView = null;
    target.confirmPasswordView = null;
    target.sureView = null;

    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
