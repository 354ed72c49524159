/*
 * Looks up AchievementActivity's three counter views by id under the decor view or a given root,
 * checks that each is a TextView and stores it in the activity's field. unbind sets those fields
 * back to null once and throws if called again.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

public class AchievementActivity_ViewBinding implements Unbinder {
  private AchievementActivity target;

  @UiThread
  public AchievementActivity_ViewBinding(AchievementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AchievementActivity_ViewBinding(AchievementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, naming the
    // field in the message.
    target.jieView = Utils.findRequiredViewAsType(source, R.id.jie_view, "field 'jieView'", TextView.class);
    target.haopingView = Utils.findRequiredViewAsType(source, R.id.haoping_view, "field 'haopingView'", TextView.class);
    target.tuijianView = Utils.findRequiredViewAsType(source, R.id.tuijian_view, "field 'tuijianView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jieView = null;
    target.haopingView = null;
    target.tuijianView = null;
  }
}
