/*
 * Connects LevelActivity's annotated view fields to views found by id, and sets them back to null
 * in unbind. The one-argument constructor searches the activity window's decor view, so any view
 * in the set layout can be found. Each ButterKnife required lookup throws when the id is missing,
 * naming the field from its description string.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

public class LevelActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private LevelActivity target;

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target) {
    // The decor view is the window's root, so the search covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target, View source) {
    this.target = target;

    // The quoted description appears in the error that is thrown when the view is not found.
    target.levelImageview = Utils.findRequiredViewAsType(source, R.id.level_imageview, "field 'levelImageview'", ImageView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", TextView.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", TextView.class);
    target.view5 = Utils.findRequiredViewAsType(source, R.id.view5, "field 'view5'", TextView.class);
    // The circles are bound as plain View with no type check, because only their backgrounds are
    // changed.
    target.circleView1 = Utils.findRequiredView(source, R.id.circle_view1, "field 'circleView1'");
    target.circleView2 = Utils.findRequiredView(source, R.id.circle_view2, "field 'circleView2'");
    target.circleView3 = Utils.findRequiredView(source, R.id.circle_view3, "field 'circleView3'");
    target.circleView4 = Utils.findRequiredView(source, R.id.circle_view4, "field 'circleView4'");
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later unbind call fails at the check above.
    this.target = null;

    target.levelImageview = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.circleView1 = null;
    target.circleView2 = null;
    target.circleView3 = null;
    target.circleView4 = null;
    target.bottomView = null;
    target.gridview = null;
  }
}
