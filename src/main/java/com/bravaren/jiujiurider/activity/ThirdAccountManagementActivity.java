/*
 * Shows a menu of linked payout accounts. initData only sets up the title bar. The click handler
 * opens BindBankListActivity for one row and BindAliActivity for the other.
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;

public class ThirdAccountManagementActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_third_account_management);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("第三方账号管理");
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

    /**
     * Both rows share one handler, and the view id picks the screen to start. This screen stays on
     * the back stack below the one it opens.
     */
    @OnClick({R.id.bind_bank_view, R.id.bind_ali_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_bank_view:
                startActivity(new Intent(this, BindBankListActivity.class));
                break;
            case R.id.bind_ali_view:
                startActivity(new Intent(this, BindAliActivity.class));
                break;
        }
    }
}
