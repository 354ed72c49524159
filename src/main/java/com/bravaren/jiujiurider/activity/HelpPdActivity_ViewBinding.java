/*
 * Wires HelpPdActivity's view fields to views in its layout and routes taps from four of them into
 * the activity's single onViewClicked handler. The constructor looks up each view in a source
 * view, casts it to the field's type and stores it on the activity, while this class keeps its own
 * references to the clickable views. unbind reverses that work once: it clears the activity's
 * fields, detaches the click listeners and drops its references, so it must follow construction
 * and must not run twice.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.garvalio.baseframe.view.BaseTitle;
import com.bravaren.jiujiurider.R;

public class HelpPdActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HelpPdActivity target;

  /**
   * Raw clickable views are kept here so unbind can still detach their listeners after the
   * activity's typed fields are cleared.
   */
  private View callView;
  private View startView;
  private View locationView;
  private View tvZhuandanView;

  @UiThread
  public HelpPdActivity_ViewBinding(HelpPdActivity target) {
    // Binding against the window's decor view lets lookups reach every view in the activity's
    // content, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpPdActivity_ViewBinding(final HelpPdActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has a different type, so the field is never left null.
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", TextView.class);
    target.baseCostView = Utils.findRequiredViewAsType(source, R.id.base_cost_view, "field 'baseCostView'", RelativeLayout.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", TextView.class);
    // Clickable views are found once as plain View and then cast for the field, and that same
    // instance gets the listener and is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.call_view, "field 'callView' and method 'onViewClicked'");
    target.callView = Utils.castView(view, R.id.call_view, "field 'callView'", ImageView.class);
    callView = view;
    // The debouncing listener ignores a repeated tap that arrives before the previous one is
    // handled. It forwards the tapped view, so onViewClicked can tell the four sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.m_map_view, "field 'mMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.start_view, "field 'startView' and method 'onViewClicked'");
    target.startView = Utils.castView(view, R.id.start_view, "field 'startView'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_view, "field 'locationView' and method 'onViewClicked'");
    target.locationView = Utils.castView(view, R.id.location_view, "field 'locationView'", RelativeLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topToastView = Utils.findRequiredViewAsType(source, R.id.top_toast_view, "field 'topToastView'", TextView.class);
    target.dayView = Utils.findRequiredViewAsType(source, R.id.day_view, "field 'dayView'", TextView.class);
    target.hourView = Utils.findRequiredViewAsType(source, R.id.hour_view, "field 'hourView'", TextView.class);
    target.minuteView = Utils.findRequiredViewAsType(source, R.id.minute_view, "field 'minuteView'", TextView.class);
    target.secondsView = Utils.findRequiredViewAsType(source, R.id.seconds_view, "field 'secondsView'", TextView.class);
    target.showTimeView = Utils.findRequiredViewAsType(source, R.id.show_time_view, "field 'showTimeView'", LinearLayout.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    view = Utils.findRequiredView(source, R.id.tv_zhuandan, "field 'tvZhuandan' and method 'onViewClicked'");
    target.tvZhuandan = Utils.castView(view, R.id.tv_zhuandan, "field 'tvZhuandan'", TextView.class);
    tvZhuandanView = view;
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
    HelpPdActivity target = this.target;
    // A second unbind finds a null target and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressView = null;
    target.baseCostView = null;
    target.timeView = null;
    target.remarkView = null;
    target.callView = null;
    target.mMapView = null;
    target.startView = null;
    target.locationView = null;
    target.topToastView = null;
    target.dayView = null;
    target.hourView = null;
    target.minuteView = null;
    target.secondsView = null;
    target.showTimeView = null;
    target.baseTitle = null;
    target.tvZhuandan = null;

    // Listeners are removed through this class's own references because the activity fields above
    // are now null.
    callView.setOnClickListener(null);
    callView = null;
    startView.setOnClickListener(null);
    startView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    tvZhuandanView.setOnClickListener(null);
    tvZhuandanView = null;
  }
}
