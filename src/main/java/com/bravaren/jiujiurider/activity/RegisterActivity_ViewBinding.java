/*
 * Wires RegisterActivity's annotated fields to views in its layout and routes clicks on the code
 * button, agreement row and confirm button to onViewClicked. The constructor looks up each
 * required view, casts it to the field's type and stores it on the target, keeping the three
 * clickable views so unbind can detach their listeners. unbind works only once: it clears target
 * first, then nulls every field and listener, and a second call throws IllegalStateException.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View getCodeViewClickView;

  private View userAgreeementViewClickView;

  private View sureViewClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view is
    // of another class, so layout and field types must match.
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", RelativeLayout.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", EditText.class);
    // Lookup and cast are split here because the raw view is also kept for its click listener; the
    // description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.get_code_view, "field 'getCodeView' and method 'onViewClicked'");
    target.getCodeView = Utils.castView(view, R.id.get_code_view, "field 'getCodeView'", TextView.class);
    getCodeViewClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has settled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", RelativeLayout.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", EditText.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", RelativeLayout.class);
    target.recommendPhoneView = Utils.findRequiredViewAsType(source, R.id.recommend_phone_view, "field 'recommendPhoneView'", EditText.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.user_agreeement_view, "field 'userAgreeementView' and method 'onViewClicked'");
    target.userAgreeementView = Utils.castView(view, R.id.user_agreeement_view, "field 'userAgreeementView'", LinearLayout.class);
    userAgreeementViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureViewClickView = view;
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
    RegisterActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail fast instead of nulling fields
    // of an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneView = null;
    target.view1 = null;
    target.codeView = null;
    target.getCodeView = null;
    target.llCode = null;
    target.passwordView = null;
    target.view2 = null;
    target.recommendPhoneView = null;
    target.view3 = null;
    target.userAgreeementView = null;
    target.sureView = null;

    // Removing the listeners stops the anonymous listeners, which hold the target, from keeping it
    // reachable through the views.
    getCodeViewClickView.setOnClickListener(null);
    getCodeViewClickView = null;
    userAgreeementViewClickView.setOnClickListener(null);
    userAgreeementViewClickView = null;
    sureViewClickView.setOnClickListener(null);
    sureViewClickView = null;
  }
}
