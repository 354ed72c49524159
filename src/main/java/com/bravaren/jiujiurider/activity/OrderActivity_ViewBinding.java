/*
 * Binds the order screen. A tab strip, a view pager, a text view and two layouts are found by id
 * and assigned to the activity. The message layout and a view with no field send taps to
 * onViewClicked. unbind nulls the five fields and removes both listeners, and calling it twice
 * throws.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;
import com.flyco.tablayout.SlidingTabLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor.
   */
  private View messageClickView;
  private View myClickView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view type
    // differs, so the layout must contain every id used here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.message_view, "field 'messageView' and method 'onViewClicked'");
    target.messageView = Utils.castView(view, R.id.message_view, "field 'messageView'", RelativeLayout.class);
    messageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored without a click listener, so this binding does not send taps on this view to
    // onViewClicked.
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", TextView.class);
    target.orderView = Utils.findRequiredViewAsType(source, R.id.order_view, "field 'orderView'", RelativeLayout.class);
    // The activity has no field for this id, so the raw view only gets the shared click listener.
    view = Utils.findRequiredView(source, R.id.my_view, "method 'onViewClicked'");
    myClickView = view;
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
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.messageView = null;
    target.bottomView = null;
    target.orderView = null;

    messageClickView.setOnClickListener(null);
    messageClickView = null;
    myClickView.setOnClickListener(null);
    myClickView = null;
  }
}
