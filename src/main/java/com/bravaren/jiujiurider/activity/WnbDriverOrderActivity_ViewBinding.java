/*
 * Connects the activity's view fields and its click handler to the views under a given root, and
 * undoes that in unbind. Each field is looked up by id, and view2131231291 and view2131230784 keep
 * the two clickable views so that unbind can detach their listeners. unbind can run only once,
 * because the first call nulls target and a second call then throws IllegalStateException.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.view.MyListView;

public class WnbDriverOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, and that null marks the bindings as
   * cleared.
   */
  private WnbDriverOrderActivity target;

  private View view2131231291;
  private View view2131230784;

  @UiThread
  public WnbDriverOrderActivity_ViewBinding(WnbDriverOrderActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WnbDriverOrderActivity_ViewBinding(final WnbDriverOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description when the id is missing or the
    // view has another type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.m_map_view, "field 'mMapView'", TextureMapView.class);
    target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance_view, "field 'distanceView'", TextView.class);
    target.startCircleView = Utils.findRequiredViewAsType(source, R.id.start_circle_view, "field 'startCircleView'", TextView.class);
    target.startAddressView = Utils.findRequiredViewAsType(source, R.id.start_address_view, "field 'startAddressView'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", LinearLayout.class);
    // splitView is kept as a plain View, so there is no type check.
    target.splitView = Utils.findRequiredView(source, R.id.split_view, "field 'splitView'");
    target.endCircleView = Utils.findRequiredViewAsType(source, R.id.end_circle_view, "field 'endCircleView'", TextView.class);
    target.endAddressView = Utils.findRequiredViewAsType(source, R.id.end_address_view, "field 'endAddressView'", TextView.class);
    target.baseEndView = Utils.findRequiredViewAsType(source, R.id.base_end_view, "field 'baseEndView'", LinearLayout.class);
    target.orderNoView = Utils.findRequiredViewAsType(source, R.id.order_no_view, "field 'orderNoView'", TextView.class);
    target.orderTimeView = Utils.findRequiredViewAsType(source, R.id.order_time_view, "field 'orderTimeView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    // The claim view is found once, cast for the field and kept; clicks pass through ButterKnife's
    // debouncing listener to onViewClicked, which dispatches by id.
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is wired the same way to the same handler, which finishes the activity for
    // this id.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.orderDateType = Utils.findRequiredViewAsType(source, R.id.order_date_type, "field 'orderDateType'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WnbDriverOrderActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.distanceView = null;
    target.startCircleView = null;
    target.startAddressView = null;
    target.view1 = null;
    target.splitView = null;
    target.endCircleView = null;
    target.endAddressView = null;
    target.baseEndView = null;
    target.orderNoView = null;
    target.orderTimeView = null;
    target.priceView = null;
    target.sureView = null;
    target.backView = null;
    target.typeView = null;
    target.orderDateType = null;
    target.listview = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}
