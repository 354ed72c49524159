/*
 * Connects AccountManagementActivity's six clickable rows to its onViewClicked handler and later
 * disconnects them. The constructor finds each row by id under the source view, keeps it in a
 * field and gives it a debouncing listener that forwards the clicked view. unbind removes those
 * listeners, clears the fields and can succeed only once.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

public class AccountManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private AccountManagementActivity target;

  /**
   * Held only so unbind can remove this row's listener; the five fields below serve their rows the
   * same way.
   */
  private View updateNickNameClickView;

  private View updatePhoneClickView;

  private View updatePasswordClickView;

  private View updatePayPasswordClickView;

  private View thirdAccountClickView;

  private View logoutClickView;

  @UiThread
  public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagementActivity_ViewBinding(final AccountManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the string names this binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.update_nick_name_view, "method 'onViewClicked'");
    updateNickNameClickView = view;
    // The debouncing listener ignores further clicks until the current one's dispatch pass has
    // finished, which keeps a double tap from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_phone_view, "method 'onViewClicked'");
    updatePhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_password_view, "method 'onViewClicked'");
    updatePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pay_password_view, "method 'onViewClicked'");
    updatePayPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_account_view, "method 'onViewClicked'");
    thirdAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_view, "method 'onViewClicked'");
    logoutClickView = view;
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
    AccountManagementActivity target = this.target;
    // A second unbind throws here instead of reaching the already-null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the anonymous listener's hold on the activity, so the views no
    // longer keep it reachable.
    updateNickNameClickView.setOnClickListener(null);
    updateNickNameClickView = null;
    updatePhoneClickView.setOnClickListener(null);
    updatePhoneClickView = null;
    updatePasswordClickView.setOnClickListener(null);
    updatePasswordClickView = null;
    updatePayPasswordClickView.setOnClickListener(null);
    updatePayPasswordClickView = null;
    thirdAccountClickView.setOnClickListener(null);
    thirdAccountClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
  }
}
