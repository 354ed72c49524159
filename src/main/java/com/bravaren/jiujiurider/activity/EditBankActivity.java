/*
 * Collects a bank card's number, issuing bank, holder name and reserved phone number and submits
 * them. The bank is picked from a fixed list in a full-screen dialog, which writes the chosen name
 * into chooseBankView. The confirm button runs addBankPost, which validates the fields and posts
 * them under request id 34. httpCallBack then closes the screen on response code 900 or otherwise
 * shows the returned text.
 */
package com.bravaren.jiujiurider.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.adapter.TypeAdapter;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.TypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditBankActivity extends BaseActivity {


    @BindView(R.id.name_view)
    EditText nameView;
    @BindView(R.id.view1)
    RelativeLayout view1;
    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.card_view)
    EditText cardView;
    @BindView(R.id.choose_bank_view)
    TextView chooseBankView;
    @BindView(R.id.sure_view)
    TextView sureView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_bank);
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

    /**
     * Checks the fields in the order card number, bank, holder name, phone, and stops at the first
     * empty one with its own toast. For example, a filled card number with no bank chosen shows
     * the choose-bank message and sends nothing. Text is not trimmed, so spaces alone count as
     * filled.
     */
    public void addBankPost() {
        if (TextUtils.isEmpty(cardView.getText().toString())) {
            showToast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(chooseBankView.getText().toString())) {
            showToast("请选择开户行");
            return;
        }
        if (TextUtils.isEmpty(nameView.getText().toString())) {
            showToast("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(phoneView.getText().toString())) {
            showToast("请输入银行预留手机号");
            return;
        }
        // The map keys are the request field names; the token comes from shared preferences under
        // "token".
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("bank_card_no", cardView.getText().toString());
        map.put("bank_name", chooseBankView.getText().toString());
        map.put("mobile", phoneView.getText().toString());
        map.put("username", nameView.getText().toString());
        // Id 34 is the value httpCallBack matches to recognise the reply to this request.
        post(34, "https://api.service.example/rider/Rider/bankcardAdd", map);
    }


    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {


        super.httpCallBack(requestId, responseCode, returnStr);
        // Replies for other request ids are left to the base class. Code 900 is the only response
        // code treated as success; any other code shows returnStr as the message.
        if (requestId == 34) {
            if (responseCode == 900) {
                finish();
            } else {//操作失败
                showToast(returnStr);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.choose_bank_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_bank_view:
                chooseBankDialog();
                break;
            case R.id.sure_view:
                addBankPost();
                break;
        }
    }

    /**
     * Builds a new dialog from layout_choose_bank with a full-screen style on every call. The
     * close icon dismisses it without changing the selection.
     */
    private void chooseBankDialog() {
        View popupView2 = getLayoutInflater().inflate(R.layout.layout_choose_bank, null);
        AlertDialog.Builder mBuilder2 = new AlertDialog.Builder(EditBankActivity.this, R.style.Dialog_Fullscreen);
        final AlertDialog mChooseBankDialog = mBuilder2.setView(popupView2).create();
        ImageView closeView = popupView2.findViewById(R.id.close_view);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseBankDialog.dismiss();
            }
        });
        String[] bankNameArray = {"工商银行", "招商银行", "农业银行", "建设银行", "中国银行", "民生银行", "光大银行", "中信银行", "交通银行", "兴业银行",
                "中国人民银行", "华夏银行", "邮政储蓄银行"
        };

        // Wraps each of the 13 bank names in a TypeBean, in array order, for the adapter.
        List<TypeBean> mBeanList = new ArrayList<>();
        for (int i = 0; i < bankNameArray.length; i++) {
            TypeBean mTypeBean = new TypeBean();
            mTypeBean.setName(bankNameArray[i]);
            mBeanList.add(mTypeBean);
        }
        ListView mListView = popupView2.findViewById(R.id.listview);
        TypeAdapter mTypeAdapter = new TypeAdapter(EditBankActivity.this);
        mListView.setAdapter(mTypeAdapter);
        mTypeAdapter.setInfoList(mBeanList);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mChooseBankDialog.dismiss();
                chooseBankView.setText(mBeanList.get(position).getName());
            }
        });
        mChooseBankDialog.show();

    }
}
