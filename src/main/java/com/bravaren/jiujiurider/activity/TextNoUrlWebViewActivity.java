/*
 * Shows a page whose text comes from the intent: the "title" extra goes into the title bar, and
 * the "content" extra, an HTML fragment, is wrapped by getHtmlData and loaded into the web view
 * without requesting any URL. BaseActivity calls initView before it looks up mBaseTitle and before
 * initData, so the layout and the bound views exist when initData styles them.
 */
package com.bravaren.jiujiurider.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;

import im.delight.android.webview.AdvancedWebView;

/**
 * 显示传入的标题（title）和HTML正文（content），不请求网址
 */
public class TextNoUrlWebViewActivity extends BaseActivity {
    @BindView(R.id.webview)
    AdvancedWebView webview;
    @BindView(R.id.call_view)
    RelativeLayout callView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitle(getIntent().getStringExtra("title"));
        // The shared layout carries a call bar that this page does not use.
        callView.setVisibility(View.GONE);
        webview.getSettings().setDomStorageEnabled(true);
        //打开js支持
        webview.getSettings().setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        //隐藏滚动条
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.getSettings().setSupportZoom(false);
        // With a null base URL, relative links in the content have nothing to resolve against; a
        // missing "content" extra makes the body the text null.
        webview.loadDataWithBaseURL(null, getHtmlData(getIntent().getStringExtra("content")), "text/html", "UTF-8", null);
    }

    @Override
    protected void initEvent() {

    }
}
