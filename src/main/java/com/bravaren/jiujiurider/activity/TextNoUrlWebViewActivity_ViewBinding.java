/*
 * Connects TextNoUrlWebViewActivity's webview and callView fields to the views with those ids, and
 * clears them in unbind; the binding holds the activity until then.
 */
package com.bravaren.jiujiurider.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.jiujiurider.R;

import im.delight.android.webview.AdvancedWebView;

public class TextNoUrlWebViewActivity_ViewBinding implements Unbinder {
  private TextNoUrlWebViewActivity target;

  @UiThread
  public TextNoUrlWebViewActivity_ViewBinding(TextNoUrlWebViewActivity target) {
    // Searches the window's decor view, so it must run after setContentView, as ButterKnife.bind
    // in initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextNoUrlWebViewActivity_ViewBinding(TextNoUrlWebViewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", AdvancedWebView.class);
    target.callView = Utils.findRequiredViewAsType(source, R.id.call_view, "field 'callView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextNoUrlWebViewActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.callView = null;
  }
}
