/*
 * Lists the rider's bound bank cards and lets the rider add or unbind them. The list is fetched on
 * every onResume as request 13, so it reloads after returning from the add screen. Each row shows
 * a logo matched by bank name and a masked card number. A long press opens a confirmation dialog,
 * whose confirm button posts request 35. A successful delete triggers a fresh list request.
 */
package com.bravaren.jiujiurider.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewAdapter;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewHolder;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.CardBean;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindBankListActivity extends BaseActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.add_view)
    ImageView addView;

    /**
     * The adapter is backed by mList and refilled through refresh.
     */
    private CommonRecyclerViewAdapter<CardBean> mAdapter;

    private int totalPage = 0;
    /**
     * This class never changes page, so it stays 1 and refresh always takes its first branch.
     */
    private int page = 1;

    private List<CardBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_band_bank_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("绑定银行卡");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        rvView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new CommonRecyclerViewAdapter<CardBean>(getApplicationContext(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final CardBean entity, int position) {
                if (entity != null) {

                    // The name is compared with every entry of bankNameArray, and the logo at the
                    // same index is set. When no name matches, the image view is left unchanged.
                    for (int i = 0; i < bankNameArray.length; i++) {
                        if (entity.getBank_name().equals(bankNameArray[i])) {
                            holder.setImage(R.id.type_view, bankImageArray[i]);
                        }
                    }
                    holder.setText(R.id.bank_name_view, entity.getBank_name());
                    // Only a masked form of the card number is displayed; see bankCard.
                    holder.setText(R.id.card_view, bankCard(entity.getBank_card_no()));
                    RelativeLayout baseView = (RelativeLayout) holder.getView(R.id.base_view);
                    // The listener is set on every bind so it captures the card shown in this row;
                    // returning false reports the long click as not consumed.
                    baseView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            deleteDialog(String.valueOf(entity.getId()));
                            return false;
                        }
                    });
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_bind_bank_list;
            }
        };
        rvView.setAdapter(mAdapter);
    }

    /**
     * Builds a confirmation dialog from a shared layout, with its own title text. The card ID is
     * captured for the confirm button.
     */
    private void deleteDialog(final String cardId) {
        View popupView = getLayoutInflater().inflate(R.layout.layout_logout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_style);
        final AlertDialog dialog = builder.setView(popupView).create();
        TextView mTitleTextView = (TextView) popupView.findViewById(R.id.title_view);
        TextView mCancelTextView = (TextView) popupView.findViewById(R.id.cancle_view);
        TextView mSureTextView = (TextView) popupView.findViewById(R.id.sure_view);
        mTitleTextView.setText("确定解绑银行卡");
        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mSureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the delete request, so a slow response does not
                // leave it open.
                dialog.dismiss();
                deletePost(cardId);
            }
        });
        dialog.show();
    }

    /**
     * Reloading here covers both the first display and the return from EditBankActivity after
     * adding a card.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getlistPost();
    }

    /**
     * This array and bankImageArray are parallel, so the name at index i selects the image at
     * index i. For example, the second name maps to the second image. Both arrays must keep the
     * same length and order.
     */
    private String[] bankNameArray = {"工商银行", "招商银行", "农业银行", "建设银行", "中国银行", "民生银行", "光大银行", "中信银行", "交通银行", "兴业银行", "中国人民银行", "华夏银行", "邮政储蓄银行"};
    private int[] bankImageArray = {R.mipmap.gongshang, R.mipmap.zhaoshang, R.mipmap.nongye, R.mipmap.jianshe, R.mipmap.zhongguo, R.mipmap.minsheng, R.mipmap.guangda, R.mipmap.zhongxin, R.mipmap.jiaotong, R.mipmap.xingye, R.mipmap.renmin, R.mipmap.huaxia, R.mipmap.youzheng};

    /**
     * Numbers longer than 8 characters become a fixed mask followed by everything after the eighth
     * character. For example, "1234567890123456" gives "  ****  ****  90123456". Numbers of 8
     * characters or fewer are returned unchanged.
     */
    public static String bankCard(String cardNo) {
        if (cardNo.length() > 8) {
            cardNo.substring(0, 4);
            cardNo.substring(4, 8);
            String three = cardNo.substring(8);
            String bankStr = "  ****  ****  " + three;
            return bankStr;
        }

        return cardNo;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * No page parameter is sent, so the whole card list comes back in a single response.
     */
    public void getlistPost() {
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(13, "https://app.example/rider/Rider/bankcardList", map);
    }

    public void deletePost(String cardId) {
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("id", cardId);
        post(35, "https://app.example/rider/Rider/bankCardDelete", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        switch (requestId) {
            case 13:
                if (responseCode == 900) {
                    // The body is parsed as a plain list of cards rather than a paged wrapper.
                    List<CardBean> mCardBeanList = JsonUtil.fromJson(returnStr, new TypeReference<List<CardBean>>() {
                    });
                    if (mCardBeanList == null) {
                        refresh(null);
                        return;
                    }
                    refresh(mCardBeanList);
                } else {
                    showToast(returnStr);
                }
                break;
            case 35:
                if (responseCode == 900) {
                    // On a successful delete the full list is requested again rather than removing
                    // the row locally.
                    getlistPost();
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    private void refresh(List<CardBean> mInfoList) {
        if (page == 1) {
            mAdapter.refreshDatas(mInfoList, true);
        } else {
            mAdapter.refreshDatas(mInfoList, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The handler is registered for two IDs, but only add_view is acted on; clicks from the other
     * ID do nothing.
     */
    @OnClick({2131231213, R.id.add_view})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.add_view) {
            startActivity(new Intent(this, EditBankActivity.class));
        }
    }

}
