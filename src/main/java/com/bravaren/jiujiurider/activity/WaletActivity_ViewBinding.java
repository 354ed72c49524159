/*
 * Binds WaletActivity's four text views (priceView, bzjView, stateView, bzjStatusView) and makes
 * four more views clickable: base_terminnation_view, go_to_pay_view, base_bill_view and
 * whithdrawal_view. All four taps go to the one onViewClicked with the tapped view. unbind nulls
 * the text fields, then removes and drops each listener.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

public class WaletActivity_ViewBinding implements Unbinder {
  private WaletActivity target;

  /**
   * These click views have no activity field, so these holders are the only references unbind can
   * use.
   */
  private View baseTerminnationClickView;
  private View goToPayClickView;
  private View baseBillClickView;
  private View whithdrawalClickView;

  @UiThread
  public WaletActivity_ViewBinding(WaletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaletActivity_ViewBinding(final WaletActivity target, View source) {
    this.target = target;

    View view;
    // The text views are bound first; if any id is missing, the constructor throws before any
    // listener is set.
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.bzjView = Utils.findRequiredViewAsType(source, R.id.bzj_view, "field 'bzjView'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", TextView.class);
    target.bzjStatusView = Utils.findRequiredViewAsType(source, R.id.bzj_status_view, "field 'bzjStatusView'", TextView.class);
    // The message names only the method, because the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.base_terminnation_view, "method 'onViewClicked'");
    baseTerminnationClickView = view;
    // All four listeners share ButterKnife's static debounce flag, so taps on two of these views
    // in the same frame give a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_pay_view, "method 'onViewClicked'");
    goToPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_bill_view, "method 'onViewClicked'");
    baseBillClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.whithdrawal_view, "method 'onViewClicked'");
    whithdrawalClickView = view;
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
    WaletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceView = null;
    target.bzjView = null;
    target.stateView = null;
    target.bzjStatusView = null;

    // Listeners are removed in the order they were set; each holder is non-null here because the
    // constructor assigned all four before any unbind.
    baseTerminnationClickView.setOnClickListener(null);
    baseTerminnationClickView = null;
    goToPayClickView.setOnClickListener(null);
    goToPayClickView = null;
    baseBillClickView.setOnClickListener(null);
    baseBillClickView = null;
    whithdrawalClickView.setOnClickListener(null);
    whithdrawalClickView = null;
  }
}
