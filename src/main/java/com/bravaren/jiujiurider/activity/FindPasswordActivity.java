/*
 * Resets a rider's password in two server steps. First it requests an SMS code for a phone number,
 * then it submits the phone number, the code and the new password. Both requests go through
 * BaseActivity.post, with id 8 for the code and id 4 for the reset, and httpCallBack branches on
 * these ids. An accepted code request starts a 60-second TimeCount that keeps the resend button
 * disabled and shows the seconds left. An accepted reset opens LoginActivity and closes this
 * screen.
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvalio.baseframe.utils.StringUtil;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends BaseActivity {


    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.get_code_view)
    TextView getCodeView;
    @BindView(R.id.code_view)
    EditText codeView;
    @BindView(R.id.password_view)
    EditText passwordView;
    @BindView(R.id.sure_view)
    TextView sureView;
    /**
     * Created in initData, started only when a code request is accepted, and cancelled in
     * onDestroy.
     */
    private TimeCount time;


    @Override
    protected void initView() {

        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        mBaseTitle.setLeftIcon(R.mipmap.white_back);
        mBaseTitle.setTitle("找回密码");
        mBaseTitle.setTitleColor(R.color.white);
        mBaseTitle.setBgColor(R.color.baltic_sea);

        // Counts down 60000 ms in 1000 ms steps, giving 60 onTick calls' worth of countdown before
        // onFinish.
        time = new TimeCount(60000, 1000);


    }

    @Override
    protected void initEvent() {


    }

    private void getCodePost() {

        Map<String, String> map = new HashMap<>();

        // The number is checked after trimming; an invalid one only shows a toast, and no request
        // is sent.
        if (!StringUtil.isPhoneNo(phoneView.getText().toString().trim())) {

            showToast("请输入有效手机号");

        } else {

            // Disabled before posting so the code cannot be requested twice while waiting.
            // httpCallBack enables it again if the reply is not 900.
            getCodeView.setEnabled(false);
            map.put("mobile", phoneView.getText().toString().trim());
            post(8, "https://api.example/rider/SendCode/findCode", map);
        }


    }

    private void findPasswordPost() {

        if (!StringUtil.isPhoneNo(phoneView.getText().toString().trim())) {

            showToast("请输入有效手机号");

        } else if (TextUtils.isEmpty(codeView.getText().toString().trim())) {

            showToast("请输入有效验证码");

        } else if (passwordView.getText().toString().trim().length() < 6 || passwordView.getText().toString().trim().length() > 12) {
            showToast("请设置长度为6-12的密码");
        } else {


            Map<String, String> map = new HashMap<>();

            map.put("mobile", phoneView.getText().toString().trim());
            map.put("code", codeView.getText().toString().trim());
            map.put("password", passwordView.getText().toString().trim());

            post(4, "https://api.example/rider/Rider/findPassword", map);
        }


    }


    @OnClick({R.id.get_code_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_view:
                getCodePost();
                break;
            case R.id.sure_view:


                findPasswordPost();
                break;
        }
    }

    /**
     * 计时器
     */
    public class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            // e.g. 60000 and 1000 give a 60-second countdown with a tick each second.
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            getCodeView.setText("重新发送");
            getCodeView.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division floors the value: 59000 ms and 59999 ms both show 59.
            getCodeView.setText(millisUntilFinished / 1000 + "秒后重新发送");
            getCodeView.setEnabled(false);

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer touch getCodeView after the activity is
        // destroyed.
        time.cancel();
    }


    @Override
    public void httpCallBack(int requestId, int responseCode, String data) {
        super.httpCallBack(requestId, responseCode, data);
        if (requestId == 4) {


            // A responseCode of 900 takes the success path. Any other code shows data as the toast
            // message.
            if (responseCode == 900) {

                startActivity(new Intent(FindPasswordActivity.this, LoginActivity.class));
                finish();


            } else {

                showToast(data);


            }


        } else if (requestId == 8) {

            if (responseCode == 900) {

                // The countdown starts only after the server accepts the request. The button stays
                // disabled until onFinish enables it.
                time.start();

            } else {

                getCodeView.setEnabled(true);
                showToast(data);

            }


        }


    }


}
