/*
 * Fills WithDrawActivity's annotated view fields with views found by id under a source view, and
 * nulls them again on unbind. Every lookup is required, so a missing id or a view of the wrong
 * type fails at binding time rather than later, when the field is used.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // The decor view contains everything set by setContentView, so this constructor only works
    // after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
    this.target = target;

    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", EditText.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", LinearLayout.class);
    // view3 is declared as a plain View, so the untyped lookup needs no class check.
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.theBalanceOfView = Utils.findRequiredViewAsType(source, R.id.the_balance_of_view, "field 'theBalanceOfView'", TextView.class);
    target.allView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'allView'", TextView.class);
    target.submitView = Utils.findRequiredViewAsType(source, R.id.submit_view, "field 'submitView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind finds target already cleared and throws, so bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields lets the binding drop the activity even if a field
    // assignment below fails.
    this.target = null;

    target.view1 = null;
    target.priceView = null;
    target.view2 = null;
    target.view3 = null;
    target.theBalanceOfView = null;
    target.allView = null;
    target.submitView = null;
  }
}
