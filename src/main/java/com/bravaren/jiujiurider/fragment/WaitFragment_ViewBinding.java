/*
 * Connects WaitFragment's three view fields to views in its layout and later releases them. The
 * constructor looks up each id in source and throws if a view is missing or of the wrong type;
 * unbind nulls the fields.
 */
package com.bravaren.jiujiurider.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.view.SwipRefreshViewCommon;

public class WaitFragment_ViewBinding implements Unbinder {
  private WaitFragment target;

  @UiThread
  public WaitFragment_ViewBinding(WaitFragment target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.swView = Utils.findRequiredViewAsType(source, R.id.sw_view, "field 'swView'", SwipRefreshViewCommon.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitFragment target = this.target;
    // A second unbind finds target already cleared and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.swView = null;
    target.noDataView = null;
  }
}
