/*
 * Binds HistoryFeedbackActivity's list, refresh container and empty label to views by id, and
 * clears those three fields again on unbind. The one-argument constructor searches the activity's
 * decor view, so the content view must be set first.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.view.SwipRefreshViewCommon;

public class HistoryFeedbackActivity_ViewBinding implements Unbinder {
  private HistoryFeedbackActivity target;

  @UiThread
  public HistoryFeedbackActivity_ViewBinding(HistoryFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryFeedbackActivity_ViewBinding(HistoryFeedbackActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.swView = Utils.findRequiredViewAsType(source, R.id.sw_view, "field 'swView'", SwipRefreshViewCommon.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFeedbackActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.swView = null;
    target.emptyView = null;
  }
}
