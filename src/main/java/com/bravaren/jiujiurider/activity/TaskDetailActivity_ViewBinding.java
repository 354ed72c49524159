/*
 * Assigns the task-detail screen's type and status texts, its list and its refresh container to
 * the activity by id, and clears those four fields on unbind. A second unbind throws.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.view.MyListView;
import com.bravaren.jiujiurider.view.SwipRefreshViewCommon;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target, View source) {
    this.target = target;

    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
    // The list and the refresh container must both be the custom view classes from this app's view
    // package, or the typed lookup fails.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.swView = Utils.findRequiredViewAsType(source, R.id.sw_view, "field 'swView'", SwipRefreshViewCommon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // Checking for null before clearing makes unbind usable exactly once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeView = null;
    target.statusView = null;
    target.listview = null;
    target.swView = null;
  }
}
