/*
 * Sends taps on bind_bank_view and bind_ali_view to the activity's single onViewClicked, which
 * gets the tapped view so it can tell them apart; no fields of the activity are assigned.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

public class ThirdAccountManagementActivity_ViewBinding implements Unbinder {
  private ThirdAccountManagementActivity target;

  /**
   * Only these holders keep the two views, since the activity has no fields for them, and unbind
   * needs them to remove the listeners.
   */
  private View bindBankClickView;
  private View bindAliClickView;

  @UiThread
  public ThirdAccountManagementActivity_ViewBinding(ThirdAccountManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdAccountManagementActivity_ViewBinding(final ThirdAccountManagementActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks the id, so a renamed id fails at bind time rather than on the
    // first tap.
    view = Utils.findRequiredView(source, R.id.bind_bank_view, "method 'onViewClicked'");
    bindBankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same handler as the bank view; only the view passed in differs.
    view = Utils.findRequiredView(source, R.id.bind_ali_view, "method 'onViewClicked'");
    bindAliClickView = view;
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
    ThirdAccountManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    bindBankClickView.setOnClickListener(null);
    bindBankClickView = null;
    bindAliClickView.setOnClickListener(null);
    bindAliClickView = null;
  }
}
