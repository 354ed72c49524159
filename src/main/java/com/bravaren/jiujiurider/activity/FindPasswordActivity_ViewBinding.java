/*
 * Binds the password-recovery screen. The constructor finds the phone, code and password inputs
 * and two tappable text views inside a root view, stores them in the activity's fields, and sends
 * both taps to the activity's one onViewClicked handler. unbind undoes this by clearing the
 * activity's fields and the listeners, and it may run only once for each binding.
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

public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null here means the binding has
   * already been released.
   */
  private FindPasswordActivity target;

  /**
   * Kept only so unbind can remove the listener. The listener captures the activity, so leaving it
   * attached would keep the activity reachable from the view.
   */
  private View getCodeClickView;
  private View sureClickView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_view, "field 'getCodeView' and method 'onViewClicked'");
    target.getCodeView = Utils.castView(view, R.id.get_code_view, "field 'getCodeView'", TextView.class);
    getCodeClickView = view;
    // Both clickable views share one handler, which can tell them apart only by the id of the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", EditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", EditText.class);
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
    FindPasswordActivity target = this.target;
    // A second call finds the target null and throws instead of working on views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneView = null;
    target.getCodeView = null;
    target.codeView = null;
    target.passwordView = null;
    target.sureView = null;

    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
