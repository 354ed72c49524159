/*
 * Sets up the customer-service screen. Its layout holds a web view and a call area, and the title
 * bar gets a back icon, the title text and dark-on-white colors.
 */
package com.bravaren.jiujiurider.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;

import im.delight.android.webview.AdvancedWebView;

public class CustomerServiceCenterActivity extends BaseActivity {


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
        mBaseTitle.setTitle("客服中心");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
