/*
 * Shows a text page chosen by the "mark" intent extra in a web view. initData reads mark and shows
 * the call bar only for "rider_customer_service". It then sets up the web view and posts mark with
 * the token as request 29. When that reply has code 900, httpCallBack parses a TextBean, loads its
 * content as HTML and sets the title from it; other codes show the body as a toast. Tapping the
 * call bar dials the number in the phone string resource.
 */
package com.bravaren.jiujiurider.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.TextBean;
import com.bravaren.jiujiurider.utils.AtyUtils;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;
import java.util.Map;

public class TextNomalWebViewActivity extends BaseActivity {
    @BindView(R.id.webview)
    AdvancedWebView webview;
    @BindView(R.id.call_view)
    RelativeLayout callView;
    /**
     * Chooses which text the server returns and whether the call bar is shown.
     */
    private String mark;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mark = this.getIntent().getStringExtra("mark");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
        String title = this.getIntent().getStringExtra("title");
        // The title stays blank until httpCallBack sets it from the server's reply.
        mBaseTitle.setTitle("");
        if (TextUtils.isEmpty(title)) {
        }
        // The constant is on the left of equals, so a missing extra (null mark) hides the bar
        // instead of throwing.
        if ("rider_customer_service".equals(mark)) {
            callView.setVisibility(View.VISIBLE);
        } else {
            callView.setVisibility(View.GONE);
        }
        webview.getSettings().setDomStorageEnabled(true);
        //打开js支持
        webview.getSettings().setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        //隐藏滚动条
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.getSettings().setSupportZoom(false);
        getTextPost();
    }

    /**
     * Request id 29 ties this post to its branch in httpCallBack.
     */
    private void getTextPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("mark", mark);
        post(29, "https://app.example/rider/Text/getText", map);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        if (requestId == 29) {
            if (responseCode != 900) {
                showToast(returnStr);
                return;
            }
            TextBean mTextBean = JsonUtil.fromJson(returnStr, new TypeReference<TextBean>() {
            });
            // With no bean, nothing is loaded and the title stays blank.
            if (mTextBean == null)
                return;
            // Loads the content as an HTML string in UTF-8 with no base URL, after passing it
            // through getHtmlData.
            webview.loadDataWithBaseURL(null, getHtmlData(mTextBean.getContent()), "text/html", "UTF-8", null);
            mBaseTitle.setTitle(mTextBean.getTitle());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only call_view is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.call_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_view:
                AtyUtils.callPhone(this, getString(R.string.phone));
                break;
        }
    }
}
