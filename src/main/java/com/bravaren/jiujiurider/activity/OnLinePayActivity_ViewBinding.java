/*
 * Connects OnLinePayActivity's view fields and click handling to its layout. The constructor finds
 * each id under the source view, assigns the typed fields, and attaches a debouncing listener to
 * four clickable views, each forwarding to onViewClicked. Those four views are also kept in
 * private fields, so that unbind can remove their listeners after setting the activity's view
 * fields to null. unbind works once; calling it again throws.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

public class OnLinePayActivity_ViewBinding implements Unbinder {
  private OnLinePayActivity target;

  /**
   * Each of these four fields keeps a clickable view from the constructor until unbind removes its
   * listener and sets the field to null.
   */
  private View view2131230768;

  private View view2131231444;

  private View view2131231291;

  private View view2131231418;

  @UiThread
  public OnLinePayActivity_ViewBinding(OnLinePayActivity target) {
    // With only the activity given, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLinePayActivity_ViewBinding(final OnLinePayActivity target, View source) {
    this.target = target;

    View view;
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.aliPayView = Utils.findRequiredViewAsType(source, R.id.ali_pay_view, "field 'aliPayView'", ImageView.class);
    // The view is first found as a plain View, so one reference serves both the typed field and
    // the listener; castView throws if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ali_pay_base_view, "field 'aliPayBaseView' and method 'onViewClicked'");
    target.aliPayBaseView = Utils.castView(view, R.id.ali_pay_base_view, "field 'aliPayBaseView'", RelativeLayout.class);
    view2131230768 = view;
    // The debouncing listener passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weixinPayView = Utils.findRequiredViewAsType(source, R.id.weixin_pay_view, "field 'weixinPayView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weixin_pay_base_view, "field 'weixinPayBaseView' and method 'onViewClicked'");
    target.weixinPayBaseView = Utils.castView(view, R.id.weixin_pay_base_view, "field 'weixinPayBaseView'", RelativeLayout.class);
    view2131231444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waitPriceView = Utils.findRequiredViewAsType(source, R.id.wait_price_view, "field 'waitPriceView'", TextView.class);
    // The agreement link has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.user_agreeement_view, "method 'onViewClicked'");
    view2131231418 = view;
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
    OnLinePayActivity target = this.target;
    // target is set to null first, so a second unbind throws before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceView = null;
    target.aliPayView = null;
    target.aliPayBaseView = null;
    target.weixinPayView = null;
    target.weixinPayBaseView = null;
    target.sureView = null;
    target.waitPriceView = null;

    // The listeners are removed so these views no longer call into the activity after unbind.
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131231444.setOnClickListener(null);
    view2131231444 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231418.setOnClickListener(null);
    view2131231418 = null;
  }
}
