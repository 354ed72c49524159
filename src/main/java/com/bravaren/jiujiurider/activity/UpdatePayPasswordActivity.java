/*
 * Provides the pay-password form with a code field, a new-password field and a confirmation field.
 * httpCallBack handles request id 3. When the reply has code 900, it parses a LoginBean and, if
 * parsing succeeds, calls backToLogin on the MyApplication instance; other codes show the body as
 * a toast. The click handler tells get_new_code_view and sure_view apart by their view id.
 */
package com.bravaren.jiujiurider.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.bravaren.jiujiurider.MyApplication;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.LoginBean;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

public class UpdatePayPasswordActivity extends BaseActivity {
    @BindView(R.id.new_code_view)
    EditText newCodeView;
    @BindView(R.id.get_new_code_view)
    TextView getNewCodeView;
    @BindView(R.id.new_passwrod_view)
    EditText newPasswrodView;
    @BindView(R.id.confirm_passwrod_view)
    EditText confirmPasswrodView;
    @BindView(R.id.sure_view)
    TextView sureView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_pay_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("支付密码修改");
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

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        if (requestId == 3) {
            if (responseCode == 900) {
                LoginBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>() {
                });
                // Only a null check is made and the bean's fields are never read, so a successful
                // parse is all that is needed to go back to login.
                if (mBean == null) {
                    return;
                }
                MyApplication.getInstance().backToLogin();
            } else {
                showToast(returnStr);
            }
        }
    }

    /**
     * Both ids appear here and in the binding class, so each tap arrives through a debouncing
     * listener.
     */
    @OnClick({R.id.get_new_code_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_new_code_view:
                break;
            case R.id.sure_view:
                break;
        }
    }
}
