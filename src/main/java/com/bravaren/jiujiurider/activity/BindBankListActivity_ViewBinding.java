/*
 * Binds BindBankListActivity's list and two clickable views, add_view and add_bank_view, both
 * routed to one onViewClicked that tells them apart by id. Only add_view is also stored in the
 * activity; add_bank_view lives only in addBankClickView so unbind can remove its listener.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

public class BindBankListActivity_ViewBinding implements Unbinder {
  private BindBankListActivity target;

  /**
   * These hold the clicked views for unbind, separate from the target's fields, which unbind
   * clears first.
   */
  private View addClickView;
  private View addBankClickView;

  @UiThread
  public BindBankListActivity_ViewBinding(BindBankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankListActivity_ViewBinding(final BindBankListActivity target, View source) {
    this.target = target;

    View view;
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_view, "field 'addView' and method 'onViewClicked'");
    target.addView = Utils.castView(view, R.id.add_view, "field 'addView'", ImageView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain findRequiredView with no cast, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.add_bank_view, "method 'onViewClicked'");
    addBankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.addView = null;

    addClickView.setOnClickListener(null);
    addClickView = null;
    addBankClickView.setOnClickListener(null);
    addBankClickView = null;
  }
}
