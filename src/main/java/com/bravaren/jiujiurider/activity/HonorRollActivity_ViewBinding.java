/*
 * Assigns the honor-roll screen's tab strip and view pager to the activity's fields by id when the
 * binding is built, and sets both fields back to null on unbind. No click handlers are attached or
 * removed.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HonorRollActivity_ViewBinding implements Unbinder {
  private HonorRollActivity target;

  @UiThread
  public HonorRollActivity_ViewBinding(HonorRollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorRollActivity_ViewBinding(HonorRollActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the root or the
    // view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorRollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
