/*
 * Assigns the rider-class screen's single recycler list to the activity when built and nulls it on
 * unbind, which may be called only once. There are no click bindings.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

public class RiderClassActivity_ViewBinding implements Unbinder {
  private RiderClassActivity target;

  @UiThread
  public RiderClassActivity_ViewBinding(RiderClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiderClassActivity_ViewBinding(RiderClassActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or holds something other than a RecyclerView under it.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiderClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
  }
}
