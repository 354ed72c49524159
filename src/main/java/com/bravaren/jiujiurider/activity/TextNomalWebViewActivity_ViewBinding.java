/*
 * Binds TextNomalWebViewActivity's web view and call bar, and sends taps on the call bar to the
 * activity's onViewClicked with the tapped view; unbind undoes both.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

import im.delight.android.webview.AdvancedWebView;

public class TextNomalWebViewActivity_ViewBinding implements Unbinder {
  private TextNomalWebViewActivity target;

  /**
   * Kept so unbind can still detach the click listener after it has nulled the activity's callView
   * field.
   */
  private View callClickView;

  @UiThread
  public TextNomalWebViewActivity_ViewBinding(TextNomalWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextNomalWebViewActivity_ViewBinding(final TextNomalWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", AdvancedWebView.class);
    view = Utils.findRequiredView(source, R.id.call_view, "field 'callView' and method 'onViewClicked'");
    target.callView = Utils.castView(view, R.id.call_view, "field 'callView'", RelativeLayout.class);
    callClickView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run its posted
    // reset, so a quick double tap reaches onViewClicked once.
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
    TextNomalWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.callView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    callClickView.setOnClickListener(null);
    callClickView = null;
  }
}
