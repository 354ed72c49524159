/*
 * Finds the score text, its description text and the recycler list by id and assigns them to the
 * activity. unbind clears those three references and throws if it is called twice.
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

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Searches from the decor view, so call it only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    this.target = target;

    target.scoreView = Utils.findRequiredViewAsType(source, R.id.score_view, "field 'scoreView'", TextView.class);
    target.scoreDescView = Utils.findRequiredViewAsType(source, R.id.score_desc_view, "field 'scoreDescView'", TextView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // The target is copied to a local before the field is nulled, so the clears below can still
    // run while the binding is marked as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreView = null;
    target.scoreDescView = null;
    target.rvView = null;
  }
}
