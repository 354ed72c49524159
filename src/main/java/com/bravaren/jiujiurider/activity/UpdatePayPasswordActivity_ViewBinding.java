/*
 * Binds UpdatePayPasswordActivity's views and clicks. The constructor finds the code field, both
 * password fields and two clickable views in source, sets the matching activity fields, and sends
 * clicks on get_new_code_view and sure_view through debouncing listeners to onViewClicked. unbind
 * clears the target and every field and removes both listeners. Calling it a second time throws.
 * The two view fields are kept only so unbind can remove their listeners.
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

public class UpdatePayPasswordActivity_ViewBinding implements Unbinder {
  private UpdatePayPasswordActivity target;

  private View view2131230954;

  private View view2131231291;

  @UiThread
  public UpdatePayPasswordActivity_ViewBinding(UpdatePayPasswordActivity target) {
    // When only the activity is given, its window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePayPasswordActivity_ViewBinding(final UpdatePayPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.newCodeView = Utils.findRequiredViewAsType(source, R.id.new_code_view, "field 'newCodeView'", EditText.class);
    // get_new_code_view is both a field and a click target, so it is found first, then cast to
    // TextView, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.get_new_code_view, "field 'getNewCodeView' and method 'onViewClicked'");
    target.getNewCodeView = Utils.castView(view, R.id.get_new_code_view, "field 'getNewCodeView'", TextView.class);
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields have no click handler. A required lookup fails if the id is missing from source
    // or has the wrong type.
    target.newPasswrodView = Utils.findRequiredViewAsType(source, R.id.new_passwrod_view, "field 'newPasswrodView'", EditText.class);
    target.confirmPasswrodView = Utils.findRequiredViewAsType(source, R.id.confirm_passwrod_view, "field 'confirmPasswrodView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    view2131231291 = view;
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
    UpdatePayPasswordActivity target = this.target;
    // The target is cleared before anything else, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newCodeView = null;
    target.getNewCodeView = null;
    target.newPasswrodView = null;
    target.confirmPasswrodView = null;
    target.sureView = null;

    // Removing the listeners stops the views from still calling into the old activity.
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
  }
}
