/*
 * Attaches the login screen's views to the activity. Two inputs are stored as fields, three text
 * views are stored and made clickable, and a fourth clickable view gets a listener but no field.
 * Every tap goes to the activity's onViewClicked, which tells them apart by id. unbind clears the
 * five fields and all four listeners.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats a null here as a reason to reject a
   * second call.
   */
  private LoginActivity target;

  private View sureClickView;

  private View registerClickView;

  private View findpasswordClickView;

  /**
   * The only held view with no matching activity field. It is kept only so unbind can remove its
   * listener.
   */
  private View weixinClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Starts the lookups at the decor view, so the activity must set its layout first, as
    // LoginActivity's initView does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.register_view, "field 'registerView' and method 'onViewClicked'");
    target.registerView = Utils.castView(view, R.id.register_view, "field 'registerView'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findpassword_view, "field 'findpasswordView' and method 'onViewClicked'");
    target.findpasswordView = Utils.castView(view, R.id.findpassword_view, "field 'findpasswordView'", TextView.class);
    findpasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click method is declared for this id, so the raw view gets a listener without a
    // cast or field assignment.
    view = Utils.findRequiredView(source, R.id.weixin_view, "method 'onViewClicked'");
    weixinClickView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so the binding counts as released even if a
    // later step throws.
    this.target = null;

    target.phoneView = null;
    target.passwordView = null;
    target.sureView = null;
    target.registerView = null;
    target.findpasswordView = null;

    // Removing the listeners drops the callbacks that capture the activity, so the views no longer
    // reference it.
    sureClickView.setOnClickListener(null);
    sureClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    findpasswordClickView.setOnClickListener(null);
    findpasswordClickView = null;
    weixinClickView.setOnClickListener(null);
    weixinClickView = null;
  }
}
