/*
 * Lets the rider enter and save an Alipay account. Fields are prefilled from saved preferences.
 * Tapping confirm checks that the account is not empty and posts it with the stored token as
 * request 33. On a 900 response the account is saved under "ali" and the screen closes; on any
 * other code the response text is shown as a toast.
 */
package com.bravaren.jiujiurider.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class BindAliActivity extends BaseActivity {

    @BindView(R.id.ali_account_view)
    EditText aliAccountView;
    @BindView(R.id.true_name_view)
    EditText trueNameView;
    @BindView(R.id.sure_view)
    TextView sureView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bind_ali);
        ButterKnife.bind(this);

        // Returning true consumes an Enter key event from a hardware keyboard; any other action
        // falls through to the default editor handling.
        aliAccountView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // soft keyboard actions arrive without a key event
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("支付宝绑定");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);

        // A saved value is written only when non-empty, leaving the field as laid out otherwise.
        if (!TextUtils.isEmpty(SPHelper.getString(this, "ali"))) {
            aliAccountView.setText(SPHelper.getString(this, "ali"));
        }
        // The name field is prefilled from the saved "nick_name" value; it is not included in the
        // request that setAliost sends.
        if (!TextUtils.isEmpty(SPHelper.getString(this, "nick_name"))) {
            trueNameView.setText(SPHelper.getString(this, "nick_name"));
        }
    }

    @Override
    protected void initEvent() {
    }

    public void setAliost() {
        // Only emptiness is checked; any non-empty text is sent to the server as typed.
        if (TextUtils.isEmpty(aliAccountView.getText().toString())) {
            showToast("请输入支付宝账号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("zhifubo_no", aliAccountView.getText().toString());
        post(33, "https://app.example/rider/Rider/editZhifubaoNo", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        switch (requestId) {
            case 33:
                if (responseCode == 900) {
                    // The account is read from the field again when the response arrives, so the
                    // saved value is whatever the field holds at that moment.
                    SPHelper.setString(this, "ali", aliAccountView.getText().toString());
                    finish();
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.sure_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_view:
                setAliost();
                break;
        }
    }
}
