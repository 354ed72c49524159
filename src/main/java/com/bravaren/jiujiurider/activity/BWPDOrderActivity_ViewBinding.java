/*
 * Looks up the views of this order screen inside a root view, assigns them to the activity's
 * fields, and routes clicks on the confirm and back views to onViewClicked. Binding happens in the
 * constructor, and unbind reverses it by clearing the fields and listeners. Calling unbind again
 * afterwards throws, because target is then null.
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

import com.baidu.mapapi.map.TextureMapView;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.view.MyListView;

public class BWPDOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is the only record that the bindings were released.
   */
  private BWPDOrderActivity target;

  /**
   * Retained so unbind can detach the listeners without reading the activity's fields, which it
   * clears first.
   */
  private View sureClickView;
  private View backClickView;

  @UiThread
  public BWPDOrderActivity_ViewBinding(BWPDOrderActivity target) {
    // Searches from the decor view, so every id below must be present in the layout already set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BWPDOrderActivity_ViewBinding(final BWPDOrderActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class raises IllegalStateException here, and the
    // field-name text appears in that message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.m_map_view, "field 'mMapView'", TextureMapView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.startAddressView = Utils.findRequiredViewAsType(source, R.id.start_address_view, "field 'startAddressView'", TextView.class);
    target.costTimeView = Utils.findRequiredViewAsType(source, R.id.cost_time_view, "field 'costTimeView'", TextView.class);
    target.orderNoView = Utils.findRequiredViewAsType(source, R.id.order_no_view, "field 'orderNoView'", TextView.class);
    target.orderTimeView = Utils.findRequiredViewAsType(source, R.id.order_time_view, "field 'orderTimeView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    // The same view object is stored in the field and given the listener, so the handler receives
    // exactly this view.
    View view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureClickView = view;
    // Confirm and back both dispatch to one handler, which has to branch on the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a RelativeLayout, so the layout must use that class for base_cost_view or the cast
    // check fails.
    target.baseCostView = Utils.findRequiredViewAsType(source, R.id.base_cost_view, "field 'baseCostView'", RelativeLayout.class);
    target.startTimeView = Utils.findRequiredViewAsType(source, R.id.start_time_view, "field 'startTimeView'", TextView.class);
    target.circleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circleView'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BWPDOrderActivity target = this.target;
    // Guards against double release; the bindings hold no state that a second call could clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.typeView = null;
    target.startAddressView = null;
    target.costTimeView = null;
    target.orderNoView = null;
    target.orderTimeView = null;
    target.priceView = null;
    target.sureView = null;
    target.backView = null;
    target.baseCostView = null;
    target.startTimeView = null;
    target.circleView = null;
    target.listview = null;

    // Detaching the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    sureClickView.setOnClickListener(null);
    sureClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
