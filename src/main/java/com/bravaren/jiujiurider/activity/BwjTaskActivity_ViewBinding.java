/*
 * Looks up BwjTaskActivity's back button, tab strip and view pager by id, checks each view's type
 * and assigns the activity's fields. unbind nulls them once and throws if the binding was already
 * cleared.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;
import com.flyco.tablayout.SlidingTabLayout;

public class BwjTaskActivity_ViewBinding implements Unbinder {
  private BwjTaskActivity target;

  @UiThread
  public BwjTaskActivity_ViewBinding(BwjTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BwjTaskActivity_ViewBinding(BwjTaskActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    // The SlidingTabLayout with id tabs is the strip BwjTaskActivity later links to the pager.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BwjTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
