/*
 * Shows a screen with a verification code field and a get-code text under the add-card title, and
 * the confirm button closes it. The request and click callbacks only pass through to the base
 * class.
 */
package com.bravaren.jiujiurider.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;

public class EditBankPhoneActivity extends BaseActivity {


    @BindView(R.id.code_view)
    EditText codeView;
    @BindView(R.id.get_code_view)
    TextView getCodeView;
    @BindView(R.id.ll_code)
    RelativeLayout llCode;
    @BindView(R.id.sure_view)
    TextView sureView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_phone_bank);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        mBaseTitle.setLeftIcon(R.mipmap.white_back);
        mBaseTitle.setTitle("添加银行卡");
        mBaseTitle.setBgColor(R.color.main_color);
        mBaseTitle.setTitleColor(R.color.white);
    }

    @Override
    protected void initEvent() {

    }

    public void getInfoDescPost() {

    }

    @Override
    public void onClick(View view) {

        // Base click handling still runs for any view routed here.
        super.onClick(view);
        int id = view.getId();
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {


        super.httpCallBack(requestId, responseCode, returnStr);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the code field, get-code text, layout and confirm button after the base onCreate
        // has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.sure_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_view:
                finish();
                break;
        }
    }
}
