/*
 * Binds the TaskDetailFragment's list, refresh container and two text views from a root view, and
 * clears those four fields again on unbind.
 */
package com.bravaren.jiujiurider.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.view.MyListView;
import com.bravaren.jiujiurider.view.SwipRefreshViewCommon;

public class TaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here means the bindings have already been cleared.
   */
  private TaskDetailFragment target;

  @UiThread
  public TaskDetailFragment_ViewBinding(TaskDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view found
    // there has another type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.swView = Utils.findRequiredViewAsType(source, R.id.sw_view, "field 'swView'", SwipRefreshViewCommon.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailFragment target = this.target;
    // A second call to unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.swView = null;
    target.typeView = null;
    target.statusView = null;
  }
}
