/*
 * Connects HonorRollSonFragment's rvView and swView to the views with ids rv_view and sw_view
 * inside the given root; unbind later sets both fields and its own target back to null.
 */
package com.bravaren.jiujiurider.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.view.SwipRefreshViewCommon;

public class HonorRollSonFragment_ViewBinding implements Unbinder {
  private HonorRollSonFragment target;

  @UiThread
  public HonorRollSonFragment_ViewBinding(HonorRollSonFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the exception if the id is absent or holds another view
    // type.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.swView = Utils.findRequiredViewAsType(source, R.id.sw_view, "field 'swView'", SwipRefreshViewCommon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorRollSonFragment target = this.target;
    // Clearing target below makes unbind one-shot: a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.swView = null;
  }
}
