/*
 * Wires the location-picker screen. Two icons, two text views and three clickable views are found
 * by id and stored in the activity, and the two row layouts and the confirm view all send taps to
 * onViewClicked. Each clickable view is also kept in this binding so unbind can remove its
 * listener after clearing the activity's fields. A second unbind call throws.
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

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * One held reference for each click listener installed, in the same order unbind removes them.
   */
  private View locationView1ClickView;
  private View locationView2ClickView;
  private View sureClickView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup. It holds the raw view between the required-view check and
    // the typed cast.
    View view;
    target.imageview1 = Utils.findRequiredViewAsType(source, R.id.imageview1, "field 'imageview1'", ImageView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_view1, "field 'locationView1' and method 'onViewClicked'");
    target.locationView1 = Utils.castView(view, R.id.location_view1, "field 'locationView1'", RelativeLayout.class);
    locationView1ClickView = view;
    // The debouncing listener collapses rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageview2 = Utils.findRequiredViewAsType(source, R.id.imageview2, "field 'imageview2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.location_view2, "field 'locationView2' and method 'onViewClicked'");
    target.locationView2 = Utils.castView(view, R.id.location_view2, "field 'locationView2'", RelativeLayout.class);
    locationView2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last but still required. If the layout lacks this id, construction throws even though
    // the earlier fields were already assigned.
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview1 = null;
    target.view1 = null;
    target.locationView1 = null;
    target.imageview2 = null;
    target.locationView2 = null;
    target.sureView = null;
    target.view2 = null;

    // Removing the listeners drops the anonymous callbacks that capture the activity, so the views
    // no longer keep it reachable.
    locationView1ClickView.setOnClickListener(null);
    locationView1ClickView = null;
    locationView2ClickView.setOnClickListener(null);
    locationView2ClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
