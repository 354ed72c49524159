/*
 * Connects YaoQingActivity's annotated fields and its click handler to the views of the inflated
 * layout. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the target. For clickable ids it also keeps the view in a private field and installs a
 * debouncing listener that forwards to onViewClicked. unbind reverses this by nulling the target's
 * fields and removing every listener, and it may be called only once.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

public class YaoQingActivity_ViewBinding implements Unbinder {
  private YaoQingActivity target;

  /**
   * Each of these fields holds a clickable view so that unbind can remove its listener.
   */
  private View view2131231446;

  private View view2131231182;

  private View view2131230930;

  private View view2131231190;

  private View view2131231189;

  private View view2131230784;

  private View view2131231211;

  @UiThread
  public YaoQingActivity_ViewBinding(YaoQingActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set with
    // setContentView when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoQingActivity_ViewBinding(final YaoQingActivity target, View source) {
    this.target = target;

    View view;
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", LinearLayout.class);
    // findRequiredView throws if the id is not found; the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.weixin_view, "field 'weixinView' and method 'onViewClicked'");
    target.weixinView = Utils.castView(view, R.id.weixin_view, "field 'weixinView'", LinearLayout.class);
    view2131231446 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled and reset, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pyq_view, "field 'pyqView' and method 'onViewClicked'");
    target.pyqView = Utils.castView(view, R.id.pyq_view, "field 'pyqView'", LinearLayout.class);
    view2131231182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_to_face_view, "field 'faceToFaceView' and method 'onViewClicked'");
    target.faceToFaceView = Utils.castView(view, R.id.face_to_face_view, "field 'faceToFaceView'", LinearLayout.class);
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.recommend_user_view, "field 'recommendUserView' and method 'onViewClicked'");
    target.recommendUserView = Utils.castView(view, R.id.recommend_user_view, "field 'recommendUserView'", TextView.class);
    view2131231190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_rider_view, "field 'recommendRiderView' and method 'onViewClicked'");
    target.recommendRiderView = Utils.castView(view, R.id.recommend_rider_view, "field 'recommendRiderView'", TextView.class);
    view2131231189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'qrCodeView'", ImageView.class);
    target.getView = Utils.findRequiredViewAsType(source, R.id.get_view, "field 'getView'", TextView.class);
    // back_view and rules_view have no field on the target; they are looked up only to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rules_view, "method 'onViewClicked'");
    view2131231211 = view;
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
    YaoQingActivity target = this.target;
    // A second call fails fast here instead of dereferencing the fields that the first call set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above catches any later call.
    this.target = null;

    target.view1 = null;
    target.weixinView = null;
    target.pyqView = null;
    target.faceToFaceView = null;
    target.view2 = null;
    target.recommendUserView = null;
    target.recommendRiderView = null;
    target.titleView = null;
    target.typeView = null;
    target.qrCodeView = null;
    target.getView = null;

    // Removing the listeners drops the anonymous classes' references to the target, so these views
    // no longer keep the activity reachable.
    view2131231446.setOnClickListener(null);
    view2131231446 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131231190.setOnClickListener(null);
    view2131231190 = null;
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
  }
}
