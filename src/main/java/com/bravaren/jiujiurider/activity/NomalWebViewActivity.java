/*
 * Shows one web page in an AdvancedWebView. initData reads the "title" and "url" intent extras,
 * sets the title bar, and loads the url with caching turned off. initEvent, onClick and
 * httpCallBack add nothing beyond what BaseActivity does.
 */
package com.bravaren.jiujiurider.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;

import im.delight.android.webview.AdvancedWebView;

/**
 * 文本内容为h5的页面
 */
public class NomalWebViewActivity extends BaseActivity {
    @BindView(R.id.webview)
    AdvancedWebView mAdvancedWebView;
    private String url;
    private String title;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_nomal_webview);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);

        // A missing or empty "title" extra leaves the title bar blank.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))){
            mBaseTitle.setTitle(getIntent().getStringExtra("title"));
        }else {
            mBaseTitle.setTitle("");
        }
        url = getIntent().getStringExtra("url");
        // With the app cache off and LOAD_NO_CACHE set, each load goes to the network. DOM storage
        // stays on for pages that use it.
        mAdvancedWebView.getSettings().setAppCacheEnabled(false);
        mAdvancedWebView.getSettings().setDomStorageEnabled(true);
        mAdvancedWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAdvancedWebView.loadUrl(url);
    }

    @Override
    protected void initEvent() {

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
    }
}
