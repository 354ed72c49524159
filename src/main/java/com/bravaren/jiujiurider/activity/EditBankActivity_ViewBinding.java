/*
 * Connects EditBankActivity's view fields to the views with matching ids and routes clicks on the
 * bank chooser and the confirm button to onViewClicked. The two clickable views are also kept in
 * their own fields, so unbind can remove their listeners after the activity's references are
 * cleared.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

public class EditBankActivity_ViewBinding implements Unbinder {
  private EditBankActivity target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View chooseBankClickView;
  private View sureClickView;

  @UiThread
  public EditBankActivity_ViewBinding(EditBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBankActivity_ViewBinding(final EditBankActivity target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", RelativeLayout.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", EditText.class);
    View view;
    // The clickable views are found as plain views and then cast, because the same view serves
    // both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.choose_bank_view, "field 'chooseBankView' and method 'onViewClicked'");
    target.chooseBankView = Utils.castView(view, R.id.choose_bank_view, "field 'chooseBankView'", TextView.class);
    chooseBankClickView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession after the
    // first, before it is passed to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureClickView = view;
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
    EditBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.view1 = null;
    target.phoneView = null;
    target.cardView = null;
    target.chooseBankView = null;
    target.sureView = null;

    // Detaching the listeners drops the references they hold to the activity.
    chooseBankClickView.setOnClickListener(null);
    chooseBankClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
