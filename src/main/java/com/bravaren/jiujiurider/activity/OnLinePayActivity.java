/*
 * Lets the rider pay a deposit through Alipay or WeChat Pay. initData requests the amount under id
 * 42 and shows it in two labels. The confirm button posts the chosen payType under id 17.
 * httpCallBack then passes the reply either to weixinPay, which builds a PayReq for the WeChat
 * SDK, or to pay, which runs Alipay's PayTask on a worker thread and returns its result to
 * mHandler. mHandler saves the paid state in shared preferences and sends the rider to the
 * assessment screen or to MainActivity. mInstance holds the live instance statically.
 */
package com.bravaren.jiujiurider.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.PackageManagerUtil;
import com.garvalio.baseframe.utils.SPHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.WeixinPayResultBean;
import com.bravaren.jiujiurider.pay.PayResult;
import com.bravaren.jiujiurider.utils.AppUtils;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线支付
 */
public class OnLinePayActivity extends BaseActivity {
    @BindView(R.id.price_view)
    TextView priceView;
    @BindView(R.id.ali_pay_view)
    ImageView aliPayView;
    @BindView(R.id.ali_pay_base_view)
    RelativeLayout aliPayBaseView;
    @BindView(R.id.weixin_pay_view)
    ImageView weixinPayView;
    @BindView(R.id.weixin_pay_base_view)
    RelativeLayout weixinPayBaseView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.wait_price_view)
    TextView waitPriceView;

    /**
     * Assigned in initView and set to null in onDestroy only while it still refers to this
     * instance, so destroying an older instance does not clear a newer one.
     */
    public static OnLinePayActivity mInstance;

    /**
     * 默认支付宝支付
     */
    private String payType = "2";

    /**
     * Built with the creating thread's looper, so the Alipay result posted from the worker thread
     * in pay is handled on that thread, where the toasts and startActivity run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // what 1 is the only message code that pay sends.
            if (msg.what == 1) {
                PayResult payResult = new PayResult((String) msg.obj);
                Log.i("TAG", "payresult:" + payResult.toString());
                payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showToast("支付成功");
                    // The deposit is marked paid under earnest_money_state before any navigation.
                    SPHelper.setString(OnLinePayActivity.this,"earnest_money_state","1");

                    // An empty exam_check, "1" or "3" sends the rider to AssessmentOfActivity; any
                    // other value goes to MainActivity. Both branches finish this screen.
                    if (TextUtils.isEmpty(SPHelper.getString(OnLinePayActivity.this,"exam_check"))
                            ||"1".equals(SPHelper.getString(OnLinePayActivity.this,"exam_check"))
                            ||"3".equals(SPHelper.getString(OnLinePayActivity.this,"exam_check"))){

                        showToast("您还未考核，否则会影响接单");
                        startActivity(new Intent(OnLinePayActivity.this,AssessmentOfActivity.class));
                        finish();
                    }else {
                        startActivity(new Intent(OnLinePayActivity.this, MainActivity.class));
                        finish();
                    }

                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    if (TextUtils.equals(resultStatus, "6001")) {
                        // Status "6001" gets the cancel toast; any other non-9000 status is logged
                        // and reported as a failure.
                        showToast("支付取消");
                    } else {
                        Log.i("TAG", "错误码:" + resultStatus);
                        showToast("支付失败");
                    }
                }
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_on_line_pay);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("在线支付");
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        getEarnestMoneyValuePost();

    }

    /**
     * 获取保证金金额
     */
    private void getEarnestMoneyValuePost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        // The reply body is used as the amount text itself; see case 42 in httpCallBack.
        post(42, "https://app.example/rider/Rider/earnestMoneyValue", map);
    }

    /**
     * 保证金支付
     */
    private void payPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("pay_type", payType);
        // Sends payType as pay_type: "2" is Alipay (the default) and "1" is WeChat. The reply is
        // handled under id 17.
        post(17, "https://app.example/rider/EarnestMoney/pay", map);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ali_pay_base_view, R.id.weixin_pay_base_view, R.id.sure_view, R.id.user_agreeement_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ali_pay_base_view:
                // Each option shows its own check icon and hides the other; payType is the value
                // payPost sends.
                payType = "2";
                aliPayView.setVisibility(View.VISIBLE);
                weixinPayView.setVisibility(View.GONE);
                break;
            case R.id.weixin_pay_base_view:
                payType = "1";
                aliPayView.setVisibility(View.GONE);
                weixinPayView.setVisibility(View.VISIBLE);
                break;
            case R.id.sure_view:
                // When AppUtils.isFastDoubleClick reports a rapid repeat, the tap is ignored, so
                // one press does not send two payment requests.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }

                // WeChat Pay needs the com.tencent.mm package installed; Alipay goes ahead without
                // any check.
                if (!"1".equals(payType) || PackageManagerUtil.isHave(this,"com.tencent.mm") ){
                    payPost();
                }else {
                    showToast("请安装微信客户端");
                }

                break;
            case R.id.user_agreeement_view:
                startActivity(new Intent(this, TextNomalWebViewActivity.class).putExtra("mark", "rider_register_des"));
                break;
            default:
                break;
        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        switch (requestId) {
            case 17:

                if (responseCode == 900) {

                    // The branch follows payType as it is when the reply arrives.
                    if ("1".equals(payType)) {//微信
                        // replace renames every "package" substring in the raw JSON, so the key
                        // "package" becomes "packageName" and fills the bean's packageName. Any
                        // other text containing that substring is renamed too.
                        WeixinPayResultBean mWeixinPayResultBean = JsonUtil.fromJson(returnStr.replace("package", "packageName"), new TypeReference<WeixinPayResultBean>() {
                        });

                        weixinPay(mWeixinPayResultBean);
                    } else if ("2".equals(payType)) {//支付宝
                        // For Alipay, the reply body is passed unchanged as the order string.
                        pay(returnStr);
                    }

                } else {
                    showToast(returnStr);
                }
                break;
            case 42:
                if (responseCode == 900) {

                    // The body is shown as the amount in two forms, e.g. "200" becomes "200元" and
                    // "¥200".
                    priceView.setText(returnStr + "元");

                    waitPriceView.setText("¥" + returnStr);
                } else {
                    showToast(returnStr);
                }
                break;
            default:
                break;
        }
    }

    private void weixinPay(WeixinPayResultBean mWeixinPayResultBean) {
        // The same app id creates the API and is put on the request. The remaining fields,
        // including sign, are copied from the server's reply.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = mWeixinPayResultBean.getPartnerid();
        request.prepayId = mWeixinPayResultBean.getPrepayid();
        request.packageValue = mWeixinPayResultBean.getPackageName();
        request.nonceStr = mWeixinPayResultBean.getNoncestr();
        request.timeStamp = mWeixinPayResultBean.getTimestamp();
        request.sign = mWeixinPayResultBean.getSign();
        request.extData = "app data";
        // sendReq hands the request to the WeChat client; its result is not handled in this class.
        api.sendReq(request);
    }

    private void pay(final String payInfo) {

        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The result
        // string is then posted to mHandler with what = 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask aliPay = new PayTask(OnLinePayActivity.this);
                // 调用支付接口，获取支付结果
                String result = aliPay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_left:
                // The title's left button always opens MainActivity before finishing, unlike the
                // message list, which checks for a live MainActivity first.
                startActivity(new Intent(this, MainActivity.class));
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The hardware back key follows the same route as the title button and consumes the
            // event.
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears mInstance only when it still refers to this instance.
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
