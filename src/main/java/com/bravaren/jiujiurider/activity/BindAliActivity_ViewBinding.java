/*
 * Binds BindAliActivity's two input fields and its confirm button; the button is both a field and
 * a click target forwarding to onViewClicked through a debouncing listener. unbind nulls the three
 * fields, removes the button listener and refuses to run twice.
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

public class BindAliActivity_ViewBinding implements Unbinder {
  private BindAliActivity target;

  /**
   * Kept apart from the target's sureView so unbind can still detach the listener after that field
   * is cleared.
   */
  private View sureClickView;

  @UiThread
  public BindAliActivity_ViewBinding(BindAliActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAliActivity_ViewBinding(final BindAliActivity target, View source) {
    this.target = target;

    View view;
    target.aliAccountView = Utils.findRequiredViewAsType(source, R.id.ali_account_view, "field 'aliAccountView'", EditText.class);
    target.trueNameView = Utils.findRequiredViewAsType(source, R.id.true_name_view, "field 'trueNameView'", EditText.class);
    // The button is found once as a plain View for the listener, then castView checks that it is a
    // TextView before it is assigned; both uses share one object.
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
    BindAliActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliAccountView = null;
    target.trueNameView = null;
    target.sureView = null;

    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
