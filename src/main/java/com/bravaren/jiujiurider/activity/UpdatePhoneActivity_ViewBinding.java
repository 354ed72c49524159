/*
 * Binds UpdatePhoneActivity's old and new phone inputs, their code inputs, the two get-code
 * buttons and the confirm button. The two get-code buttons and the confirm button all call the
 * same onViewClicked with the tapped view, so the activity has to branch on its id. unbind clears
 * the seven fields, then removes the three listeners.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  /**
   * One holder per clickable view, because the target's fields are nulled before the listeners are
   * removed.
   */
  private View getOldCodeClickView;
  private View getNewCodeClickView;
  private View sureClickView;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.oldPhoneView = Utils.findRequiredViewAsType(source, R.id.old_phone_view, "field 'oldPhoneView'", EditText.class);
    // A single lookup gives both the TextView field and the click source.
    view = Utils.findRequiredView(source, R.id.get_old_code_view, "field 'getOldCodeView' and method 'onViewClicked'");
    target.getOldCodeView = Utils.castView(view, R.id.get_old_code_view, "field 'getOldCodeView'", TextView.class);
    getOldCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oldCodeView = Utils.findRequiredViewAsType(source, R.id.old_code_view, "field 'oldCodeView'", EditText.class);
    target.newPhoneView = Utils.findRequiredViewAsType(source, R.id.new_phone_view, "field 'newPhoneView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_new_code_view, "field 'getNewCodeView' and method 'onViewClicked'");
    target.getNewCodeView = Utils.castView(view, R.id.get_new_code_view, "field 'getNewCodeView'", TextView.class);
    getNewCodeClickView = view;
    // Each button has its own DebouncingOnClickListener, but ButterKnife keeps the debounce flag
    // static, so a tap on one button blocks taps on the others until the main thread runs the
    // reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newCodeView = Utils.findRequiredViewAsType(source, R.id.new_code_view, "field 'newCodeView'", EditText.class);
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
    UpdatePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPhoneView = null;
    target.getOldCodeView = null;
    target.oldCodeView = null;
    target.newPhoneView = null;
    target.getNewCodeView = null;
    target.newCodeView = null;
    target.sureView = null;

    // Each held view has its listener cleared and is then dropped, so none of them keeps the
    // activity reachable.
    getOldCodeClickView.setOnClickListener(null);
    getOldCodeClickView = null;
    getNewCodeClickView.setOnClickListener(null);
    getNewCodeClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
