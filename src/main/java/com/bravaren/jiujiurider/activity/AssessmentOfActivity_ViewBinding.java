/*
 * Connects AssessmentOfActivity's fields to views found by id under a source view and sends clicks
 * on sure_view to onViewClicked through a debouncing listener. The one-argument constructor uses
 * the window's decor view as the source. unbind clears the fields and the click listener; it works
 * once, and a second call throws IllegalStateException.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

public class AssessmentOfActivity_ViewBinding implements Unbinder {
  private AssessmentOfActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View sureViewSource;

  @UiThread
  public AssessmentOfActivity_ViewBinding(AssessmentOfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessmentOfActivity_ViewBinding(final AssessmentOfActivity target, View source) {
    this.target = target;

    View view;
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.failView = Utils.findRequiredViewAsType(source, R.id.fail_view, "field 'failView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentOfActivity target = this.target;
    // target doubles as the bound flag; nulling it right away makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.sureView = null;
    target.failView = null;

    sureViewSource.setOnClickListener(null);
    sureViewSource = null;
  }
}
