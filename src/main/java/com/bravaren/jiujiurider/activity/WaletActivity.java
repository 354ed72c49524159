/*
 * Shows the rider's wallet, starting from income and deposit values cached through SPHelper and
 * then refreshing them from the server. checkPost (request 18) fetches rider details, and
 * httpCallBack writes several fields back into SPHelper and sets the deposit status label from the
 * cached state. Tapping termination while the cached state is "1" opens a confirm dialog.
 * Confirming posts a refund (16), and a 900 reply reruns checkPost so the status refreshes. The
 * other buttons open the pay, bill and withdraw screens.
 */
package com.bravaren.jiujiurider.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.LoginBean;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class WaletActivity extends BaseActivity {

    @BindView(R.id.price_view)
    TextView priceView;
    @BindView(R.id.bzj_view)
    TextView bzjView;
    @BindView(R.id.state_view)
    TextView stateView;
    @BindView(R.id.bzj_status_view)
    TextView bzjStatusView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_walet);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("我的钱包");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        // Income is shown only when non-empty, so the layout's default text stays otherwise. The
        // deposit value is set without this check.
        if (!TextUtils.isEmpty(SPHelper.getString(this, "income"))) {
            priceView.setText(SPHelper.getString(this, "income"));
        }
        bzjView.setText(SPHelper.getString(this, "earnest_money"));
        // Runs on every open, so the cached values just shown are replaced once the server
        // replies.
        checkPost();
    }

    @Override
    protected void initEvent() {

    }


    /**
     * Sends only the stored token, under request id 18, which httpCallBack parses into a
     * LoginBean.
     */
    private void checkPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(18, "https://app.example/rider/Rider/check", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // Runs before routing, so the progress dialog is closed for every request id, success or
        // not.
        cancelProgressDialog();
        switch (requestId) {

            case 16://申请解约

                if (responseCode == 900) {

                    // Refetches details so the status label reflects the state after the refund
                    // request.
                    checkPost();
                } else {
                    showToast(returnStr);

                }

                break;
            case 18://骑手详情

                if (responseCode == 900) {
                    LoginBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>() {
                    });
                    // An unparseable body leaves both the cache and the labels untouched.
                    if (mBean == null) {
                        return;
                    }
                    // Values are cached first and the label reads them back. This keeps the screen
                    // consistent with the state the termination click checks later.
                    SPHelper.setString(this, "is_check", mBean.getRider_info_check());
                    SPHelper.setString(this, "earnest_money", mBean.getEarnest_money());
                    SPHelper.setString(this, "earnest_money_state", mBean.getEarnest_money_state());
                    SPHelper.setString(this, "face_recognition_check", mBean.getFace_recognition_check());
                    SPHelper.setString(this, "exam_check", mBean.getExam_check());
                    bzjView.setText(SPHelper.getString(this, "earnest_money"));
                    // The empty check avoids parsing "". State 0 writes bzjStatusView, while 1, 2
                    // and 4 write stateView. Any other value, e.g. 3, leaves both labels
                    // unchanged.
                    if (!TextUtils.isEmpty(SPHelper.getString(this, "earnest_money_state"))) {
                        switch (Integer.parseInt(SPHelper.getString(this, "earnest_money_state"))) {
                            case 0:
                                bzjStatusView.setText("未缴纳保证金,去缴纳");
                                break;
                            case 1:
                                stateView.setText("已缴纳保证金");
                                break;
                            case 2:
                                stateView.setText("申请解约审核中");
                                break;
                            case 4:
                                stateView.setText("保证金已退");
                                break;

                        }
                    }


                } else {
                    showToast(returnStr);
                }

                break;

            case 37:

                if (responseCode == 900) {
                    // Handled like request 16: success triggers a fresh checkPost.
                    checkPost();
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

    @OnClick({R.id.base_terminnation_view, R.id.go_to_pay_view, R.id.base_bill_view, R.id.whithdrawal_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_terminnation_view:
                // Taps do nothing unless the cached state is "1", the state shown as 已缴纳保证金.
                if ("1".equals(SPHelper.getString(this, "earnest_money_state"))) {
                    terminnationDialog();
                }
                break;
            case R.id.go_to_pay_view:
                startActivity(new Intent(this, OnLinePayActivity.class));
                break;
            case R.id.base_bill_view:
                startActivity(new Intent(this, BillActivity.class));
                break;
            case R.id.whithdrawal_view:
                startActivity(new Intent(this, WithDrawActivity.class));
                break;
        }
    }

    private void refundPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        // Request id 16 routes the reply to the refresh branch in httpCallBack.
        post(16, "https://app.example/rider/EarnestMoney/refund", map);
    }

    private void terminnationDialog() {
        // Declared final so the anonymous click listeners below can dismiss it.
        final AlertDialog dialog;
        AlertDialog.Builder builder;
        View popupView = getLayoutInflater().inflate(R.layout.layout_logout, null);
        builder = new AlertDialog.Builder(this, R.style.dialog_style);
        dialog = builder.setView(popupView).create();

        TextView mTitleTextView = popupView.findViewById(R.id.title_view);
        TextView mCancelTextView = popupView.findViewById(R.id.cancle_view);
        TextView mSureTextView = popupView.findViewById(R.id.sure_view);
        mTitleTextView.setText("确定要申请解约吗？");

        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mSureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request, and the outcome is reported through
                // httpCallBack case 16.
                dialog.dismiss();
                refundPost();
            }
        });
        dialog.show();
    }
}
