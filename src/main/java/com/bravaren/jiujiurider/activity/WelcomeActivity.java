/*
 * Startup screen that opens MainActivity when a non-empty "token" is stored through SPHelper and
 * LoginActivity otherwise, then closes itself.
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.base.BaseActivity;

/**
 * 启动页：已登录（存有token）进入首页，否则进入登录
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(SPHelper.getString(this, "token"))) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing keeps this screen off the back stack.
        finish();
    }

    @Override
    protected void initEvent() {

    }
}
