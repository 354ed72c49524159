/*
 * Binds the settings screen. An icon and a cache text view are stored for display, and five row
 * layouts are stored and made clickable. Every row sends taps to the activity's single
 * onViewClicked, which can tell them apart only by the view passed in. Each clickable view is also
 * held here so unbind can remove its listener after clearing the activity's seven fields. unbind
 * throws if the binding was already released.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Five held views, one for each listener set in the constructor.
   */
  private View customerServieCenterClickView;
  private View rlKefuClickView;
  private View clearCacheClickView;
  private View updateVersonClickView;
  private View manageClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Because lookups start at the window's decor view, the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Holds each clickable view between the required lookup and the typed cast.
    View view;
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.customer_servie_center_view, "field 'customerServieCenterView' and method 'onViewClicked'");
    target.customerServieCenterView = Utils.castView(view, R.id.customer_servie_center_view, "field 'customerServieCenterView'", RelativeLayout.class);
    customerServieCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only: bound as a field with no listener, unlike the rows around it.
    target.cacheView = Utils.findRequiredViewAsType(source, R.id.cache_view, "field 'cacheView'", TextView.class);
    // Found first as a plain view, then cast to RelativeLayout. Either step throws with the field
    // name if the layout does not match.
    view = Utils.findRequiredView(source, R.id.rl_kefu, "field 'rlKefu' and method 'onViewClicked'");
    target.rlKefu = Utils.castView(view, R.id.rl_kefu, "field 'rlKefu'", RelativeLayout.class);
    rlKefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_view, "field 'clearCacheView' and method 'onViewClicked'");
    target.clearCacheView = Utils.castView(view, R.id.clear_cache_view, "field 'clearCacheView'", RelativeLayout.class);
    clearCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_verson_view, "field 'updateVersonView' and method 'onViewClicked'");
    target.updateVersonView = Utils.castView(view, R.id.update_verson_view, "field 'updateVersonView'", RelativeLayout.class);
    updateVersonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_view, "field 'manageView' and method 'onViewClicked'");
    target.manageView = Utils.castView(view, R.id.manage_view, "field 'manageView'", RelativeLayout.class);
    manageClickView = view;
    // All five listeners call the same activity method, so a row added here needs that method to
    // recognise its id.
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this field is null, any further unbind call fails at the check above.
    this.target = null;

    target.rightView = null;
    target.customerServieCenterView = null;
    target.cacheView = null;
    target.rlKefu = null;
    target.clearCacheView = null;
    target.updateVersonView = null;
    target.manageView = null;

    // Listeners are removed after the fields are cleared, and each removal frees a callback that
    // captured the activity.
    customerServieCenterClickView.setOnClickListener(null);
    customerServieCenterClickView = null;
    rlKefuClickView.setOnClickListener(null);
    rlKefuClickView = null;
    clearCacheClickView.setOnClickListener(null);
    clearCacheClickView = null;
    updateVersonClickView.setOnClickListener(null);
    updateVersonClickView = null;
    manageClickView.setOnClickListener(null);
    manageClickView = null;
  }
}
