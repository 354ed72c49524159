/*
 * Connects EditBankPhoneActivity's code field, get-code text, layout and confirm button to their
 * views and sends confirm clicks to onViewClicked; unbind reverses both steps.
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

public class EditBankPhoneActivity_ViewBinding implements Unbinder {
  private EditBankPhoneActivity target;

  private View sureClickView;

  @UiThread
  public EditBankPhoneActivity_ViewBinding(EditBankPhoneActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBankPhoneActivity_ViewBinding(final EditBankPhoneActivity target, View source) {
    this.target = target;

    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", EditText.class);
    target.getCodeView = Utils.findRequiredViewAsType(source, R.id.get_code_view, "field 'getCodeView'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", RelativeLayout.class);
    View view;
    // The confirm view is looked up once and used both as the sureView field and as the click
    // source kept in sureClickView.
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureClickView = view;
    // The debouncing listener filters rapid repeated taps, so onViewClicked, which finishes the
    // activity, runs for the first of them.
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
    EditBankPhoneActivity target = this.target;
    // A second unbind throws because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeView = null;
    target.getCodeView = null;
    target.llCode = null;
    target.sureView = null;

    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
