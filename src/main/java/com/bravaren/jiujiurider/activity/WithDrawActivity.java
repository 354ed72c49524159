/*
 * Lets the rider withdraw part of the balance stored under "income" in SPHelper: the balance is
 * shown, can be copied into priceView, and caps the amount typed there. The submit button checks
 * the amount and opens a full-screen dialog. Its confirm button either sends the user to
 * BindAliActivity when no "ali" account is stored, or disables itself and posts the withdrawal.
 * Replies come back through httpCallBack by request id: 36 for the withdrawal, which closes the
 * screen on code 900 or re-enables the confirm button otherwise, and 13 for the bank card list,
 * which fills mCardBeanList.
 */
package com.bravaren.jiujiurider.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.CardBean;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithDrawActivity extends BaseActivity {
     @BindView(R.id.view1)
     TextView view1;

     @BindView(R.id.view2)
     LinearLayout view2;

     @BindView(R.id.view3)
     View view3;

     @BindView(R.id.price_view)
     EditText priceView;

     @BindView(R.id.the_balance_of_view)
     TextView theBalanceOfView;

     @BindView(R.id.all_view)
     TextView allView;

    @BindView(R.id.submit_view)
    TextView submitView;

    /**
     * Sent as the "type" parameter. Only the value "2" makes setWithDrawPost add bank_id.
     */
    private String withdrawType = "1";

    /**
     * Cards from every successful request 13 are appended, not replaced, so repeated calls add up.
     */
    private List<CardBean> mCardBeanList = new ArrayList<>();
    private String bank_id;

    /**
     * Set once in initData. The fill-all button and the submit check both compare against it, and
     * a value of zero makes the fill-all button show a toast instead.
     */
    private double currentPrice = 0;

    /**
     * Kept as a field so httpCallBack can dismiss it or re-enable its confirm button when request
     * 36 answers. Each withdrawDialog call replaces it with a new dialog.
     */
    private AlertDialog mWithdrawDialog;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(R.layout.activity_with_draw);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {

        allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(currentPrice>0){
                   // A balance of 120 is written as "120.0". That amount still fails the
                   // multiple-of-50 check on submit, since 120 % 50 is 20.
                   priceView.setText(String.valueOf(currentPrice));
               }else{
                   showToast("您暂无可提现的余额");
               }
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty, not a number or above balance, then positive and a multiple of 50.
                // With a balance of 120, entering 150 fails the first check, 70 fails the second,
                // and 100 passes. Zero fails because of the > 0 test.
                try {
                    if(TextUtils.isEmpty(priceView.getText().toString()) || Double.parseDouble(priceView.getText().toString())>currentPrice){
                        showToast("请输入正确的提现金额");
                    }else if(Double.parseDouble(priceView.getText().toString())>0 && Double.parseDouble(priceView.getText().toString())%50==0){
                        withdrawDialog();
                    }else{
                        showToast("提现金额只能为50的整数倍");
                    }
                } catch (NumberFormatException e) {
                    showToast("请输入正确的提现金额");
                }
            }
        });
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("提现");
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        // Read from local storage, not from a request, and parsed only here. Later changes to the
        // stored value are not seen until initData runs again.
        currentPrice = Double.parseDouble(SPHelper.getString(this,"income"));
        // Concatenating a double prints a trailing fraction, for example "余额 ¥120.0，".
        theBalanceOfView.setText("余额 ¥"+currentPrice+"，");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     *  获取提现银行卡列表
     * */
    public void getBanklistPost() {
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        // Request id 13 routes the reply to the card-list branch of httpCallBack.
        post(13, "https://app.example/rider/Rider/bankcardList", map);
    }

    private void withdrawDialog(){
        View    popupView = getLayoutInflater().inflate(R.layout.layout_withdraw_type, null);
        // The full-screen dialog style makes the type picker cover the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog_Fullscreen);
        mWithdrawDialog = builder.setView(popupView).create();

        ImageView closeView = popupView.findViewById(R.id.close_view);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWithdrawDialog.dismiss();
            }
        });

        ImageView view = popupView.findViewById(R.id.ali_check_view);
        TextView aliAccountView = popupView.findViewById(R.id.ali_account_view);
        // Shows the stored Alipay account. The confirm handler checks the same key to decide
        // whether the user must bind an account first.
        aliAccountView.setText(SPHelper.getString(this,"ali"));
        RelativeLayout aliBaseView = popupView.findViewById(R.id.ali_base_view);
        Log.e("tag","提现 = "+SPHelper.getString(this,"ali"));

        TextView tixian = popupView.findViewById(R.id.sure_view);
        tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is read again on each tap rather than captured, so an account bound in
                // BindAliActivity while the dialog is open is seen on the next tap.
                if(TextUtils.isEmpty(SPHelper.getString(WithDrawActivity.this,"ali"))){
                    showToast("您还未绑定支付宝，去绑定");
                    startActivity(new Intent(WithDrawActivity.this,BindAliActivity.class));
                }else{
                    // Disabled before posting so a second tap cannot send a duplicate request.
                    // httpCallBack re-enables it when the reply is not 900.
                    tixian.setClickable(false);
                    setWithDrawPost();
                }

            }
        });
        mWithdrawDialog.show();
    }

    /**
     * 提交提现申请
     * type   1.支付宝   2.银行卡
     * */
    public void setWithDrawPost(){
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("type", withdrawType);
        // Sends the text exactly as typed, for example "100", not the parsed double.
        map.put("money", priceView.getText().toString());
        if ("2".equals(withdrawType)) {
            map.put("bank_id", bank_id);
        }
        // Request id 36 routes the reply to the withdrawal branch of httpCallBack.
        post(36, "https://app.example/rider/Rider/withdrawAdd", map);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        // The base class handles the reply first. Then the request id picks a branch, and both
        // branches treat 900 as success.
        super.httpCallBack(requestId, responseCode, returnStr);
        if (requestId == 13) {
            if (responseCode == 900) {
                // Parses the body as a JSON array of cards. A null result leaves the list as it
                // was.
                List<CardBean> mBeanList = JsonUtil.fromJson(returnStr, new TypeReference<List<CardBean>>() {
                });
                if (mBeanList != null) {
                    mCardBeanList.addAll(mBeanList);
                }
            } else {
                showToast(returnStr);
            }
        } else if (requestId == 36) {
            Log.e("tag","提现 = "+returnStr);
            if(responseCode==900){
                // Dismissed before finish so the dialog is not left showing on an activity that is
                // closing.
                mWithdrawDialog.dismiss();
                finish();
                showToast("提现申请成功");

            }else{
                // The confirm button is found through the dialog so the user can retry after an
                // error.
                mWithdrawDialog.findViewById(R.id.sure_view).setClickable(true);
                showToast(returnStr);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
