/*
 * Finds the main screen's two layouts and bottom text view by id and stores them in the activity.
 * Taps on the bottom view, and on a view that has no field, go to the activity's onViewClicked.
 * unbind clears the three fields, removes both listeners, and throws if the binding was already
 * released.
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View bottomClickView;
  /**
   * Held only for unbind, because the activity has no field for this view.
   */
  private View myClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Because the root is the decor view, this works only once the activity's content view is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView' and method 'onViewClicked'");
    target.bottomView = Utils.castView(view, R.id.bottom_view, "field 'bottomView'", TextView.class);
    bottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding: the view is found and given a listener but never cast or stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.my_view, "method 'onViewClicked'");
    myClickView = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.messageView = null;
    target.bottomView = null;

    bottomClickView.setOnClickListener(null);
    bottomClickView = null;
    myClickView.setOnClickListener(null);
    myClickView = null;
  }
}
