/*
 * Collects a phone number, SMS code, password and optional referrer phone, and submits a rider
 * registration. Tapping the code button checks the phone, disables the button and posts request 1.
 * A 900 reply in httpCallBack starts the TimeCount countdown, which keeps the button disabled and
 * turns it back on after 60 seconds; any other reply turns it back on at once. The confirm button
 * validates the fields in order and posts request 2; on a 900 reply the user is sent to
 * LoginActivity and this screen closes. The request ids given to post are the ones httpCallBack
 * switches on, so they must stay in step.
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.view1)
    RelativeLayout view1;
    @BindView(R.id.code_view)
    EditText codeView;
    @BindView(R.id.get_code_view)
    TextView getCodeView;
    @BindView(R.id.ll_code)
    RelativeLayout llCode;
    @BindView(R.id.password_view)
    EditText passwordView;
    @BindView(R.id.view2)
    RelativeLayout view2;
    @BindView(R.id.recommend_phone_view)
    EditText recommendPhoneView;
    @BindView(R.id.view3)
    RelativeLayout view3;
    @BindView(R.id.user_agreeement_view)
    LinearLayout userAgreeementView;
    @BindView(R.id.sure_view)
    TextView sureView;
    private TimeCount time;//计时器

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("注册");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
        // Sixty seconds in one-second ticks; onDestroy cancels it so ticks stop writing to the
        // button once the screen is gone.
        time = new TimeCount(60000, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        time.cancel();
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.get_code_view, R.id.user_agreeement_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_view:
                getCodePost();
                break;
            case R.id.user_agreeement_view:
                startActivity(new Intent(this, TextNomalWebViewActivity.class).putExtra("mark", "rider_register_des"));
                break;
            case R.id.sure_view:
                registerPost();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCodePost() {
        Map<String, String> map = new HashMap<>();
        // The length is measured before trimming, so surrounding spaces count toward the 11
        // characters, while the value actually sent is trimmed.
        if (phoneView.getText().toString().length() != 11) {
            showToast("请输入有效手机号");
        } else {
            // Disabled before the request goes out so repeated taps cannot send more code requests
            // while one is pending; httpCallBack or TimeCount.onFinish turns it back on.
            getCodeView.setEnabled(false);
            map.put("mobile", phoneView.getText().toString().trim());
            post(1, "https://app.delivery.example/rider/SendCode/regCode", map);
        }
    }

    /**
     * 注册
     */
    private void registerPost() {
        // The checks run in order and only the first failing one shows a toast, so a bad phone
        // number hides any problem with the code or password.
        if (phoneView.getText().toString().length() != 11) {
            showToast("请输入有效手机号");
        } else if (TextUtils.isEmpty(codeView.getText().toString().trim())) {
            showToast("请输入有效验证码");
        } else if (passwordView.getText().toString().trim().length() < 5) {
            showToast("请设置长度为5-20的密码");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phoneView.getText().toString().trim());
            map.put("code", codeView.getText().toString().trim());
            map.put("password", passwordView.getText().toString().trim());
            // r_mobile is added only when the field is non-empty after trimming, so a blank
            // referrer is left out of the request entirely.
            if (!TextUtils.isEmpty(recommendPhoneView.getText().toString().trim())) {
                map.put("r_mobile", recommendPhoneView.getText().toString().trim());
            }
            post(2, "https://app.delivery.example/rider/Register/index", map);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 1:
                // A response code of 900 counts as success for both requests; for request 1 the
                // button stays disabled because the countdown now controls it.
                if (responseCode == 900) {
                    time.start();
                } else {
                    getCodeView.setEnabled(true);
                    showToast(returnStr);
                }
                break;
            case 2:
                if (responseCode == 900) {
                    showToast("注册成功，请登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    // Finishing after starting the login screen means back does not return to the
                    // filled-in form.
                    finish();
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    /**
     * An inner, non-static class so its callbacks can reach getCodeView of the enclosing activity.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            getCodeView.setText("重新发送");
            getCodeView.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division floors the remaining time, e.g. 59400 ms left shows 59; disabling
            // on every tick keeps the button off for the whole countdown.
            getCodeView.setText(millisUntilFinished / 1000 + "秒后重新发送");
            getCodeView.setEnabled(false);
        }
    }

}
