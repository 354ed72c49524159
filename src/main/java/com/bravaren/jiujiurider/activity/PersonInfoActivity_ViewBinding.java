/*
 * Binds the profile screen. The avatar and nickname views are stored for display, and the two row
 * layouts that wrap them are stored and made clickable, both sending taps to the activity's
 * onViewClicked. unbind nulls all four fields, removes the two listeners, and throws on a repeated
 * call.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;
import com.garvalio.baseframe.view.CircleImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * Each held view matches one listener installed below, so unbind can remove it and release the
   * captured activity.
   */
  private View updateHeadClickView;
  private View updateNickNameClickView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Lookups start at the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // The avatar view must be the custom circle image type. Any other view type under this id
    // makes the cast fail during construction.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.update_head_view, "field 'updateHeadView' and method 'onViewClicked'");
    target.updateHeadView = Utils.castView(view, R.id.update_head_view, "field 'updateHeadView'", RelativeLayout.class);
    updateHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'nicknameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_nick_name_view, "field 'updateNickNameView' and method 'onViewClicked'");
    target.updateNickNameView = Utils.castView(view, R.id.update_nick_name_view, "field 'updateNickNameView'", RelativeLayout.class);
    updateNickNameClickView = view;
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
    PersonInfoActivity target = this.target;
    // Nulling the target first marks the binding as released, so a later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.updateHeadView = null;
    target.nicknameView = null;
    target.updateNickNameView = null;

    updateHeadClickView.setOnClickListener(null);
    updateHeadClickView = null;
    updateNickNameClickView.setOnClickListener(null);
    updateNickNameClickView = null;
  }
}
