/*
 * Shows the account settings screen. initView inflates the layout and binds it, initData styles
 * the title bar, and one click handler sends each of six rows to its own edit activity or, for the
 * logout row, to a confirmation dialog. Only confirming that dialog calls MyApplication's
 * backToLogin; cancelling just closes it.
 */
package com.bravaren.jiujiurider.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravaren.jiujiurider.MyApplication;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;

/**
 * 账号管理
 */
public class AccountManagementActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_management);
        // Must run after setContentView so the rows exist; the bind wires every id in the @OnClick
        // list below to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("账号管理");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.update_nick_name_view, R.id.update_phone_view, R.id.update_password_view, R.id.update_pay_password_view,
            R.id.third_account_view, R.id.logout_view})
    public void onViewClicked(View view) {
        // The six cases match the six ids in the @OnClick list one for one, so every bound row has
        // a branch here.
        switch (view.getId()) {
            case R.id.update_nick_name_view:
                startActivity(new Intent(this, UpdateNickNameActivity.class));
                break;
            case R.id.update_phone_view:
                startActivity(new Intent(this, UpdatePhoneActivity.class));
                break;
            case R.id.update_password_view:
                startActivity(new Intent(this, UpdatePasswordActivity.class));
                break;
            case R.id.update_pay_password_view:
                startActivity(new Intent(this, UpdatePayPasswordActivity.class));
                break;
            case R.id.third_account_view:
                startActivity(new Intent(this, ThirdAccountManagementActivity.class));
                break;
            case R.id.logout_view:
                logoutDialog();
                break;
        }
    }

    /**
     * The dialog reference is final so both anonymous button listeners can dismiss the same
     * instance.
     */
    private void logoutDialog() {
        View popupView = getLayoutInflater().inflate(R.layout.layout_logout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_style);
        final AlertDialog dialog = builder.setView(popupView).create();
        ((TextView) popupView.findViewById(R.id.title_view)).setText("确定退出登录？");
        popupView.findViewById(R.id.cancle_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        popupView.findViewById(R.id.sure_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first keeps the dialog from outliving this screen if backToLogin ends
                // it.
                dialog.dismiss();
                MyApplication.getInstance().backToLogin();
            }
        });
        dialog.show();
    }
}
