/*
 * Finds rv_view, sw_view and no_data_view in the given root and writes them into OngoingFragment's
 * fields; unbind clears all three and drops the fragment reference.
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

public class OngoingFragment_ViewBinding implements Unbinder {
  private OngoingFragment target;

  @UiThread
  public OngoingFragment_ViewBinding(OngoingFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message if the id is missing or holds a
    // different view type.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.swView = Utils.findRequiredViewAsType(source, R.id.sw_view, "field 'swView'", SwipRefreshViewCommon.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OngoingFragment target = this.target;
    // target is cleared below, so unbind runs once; a later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.swView = null;
    target.noDataView = null;
  }
}
