/*
 * Shows a list of rider courses and opens one when tapped. initData posts request 30 with the
 * stored token, then builds the adapter over mList. httpCallBack parses the reply into KeChengBean
 * items and hands them to the adapter through refresh, whose boolean depends on page. Tapping a
 * row passes that course's title and content to TextNoUrlWebViewActivity.
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewAdapter;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewHolder;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.KeChengBean;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiderClassActivity extends BaseActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    /**
     * Starts at 1; getlistPost and refresh only compare it with 1.
     */
    private int page = 1;
    private List<KeChengBean> mList = new ArrayList<>();
    private CommonRecyclerViewAdapter<KeChengBean> mAdapter;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_rider_class);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("骑手课堂");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        // Called before the adapter below is created.
        getlistPost();
        rvView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new CommonRecyclerViewAdapter<KeChengBean>(getApplicationContext(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, KeChengBean entity, int position) {
                if (entity != null) {
                    holder.setText(R.id.title_view, entity.getTitle());
                    holder.setText(R.id.content_view, entity.getDescribe());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_rider_class;
            }
        };
        rvView.setAdapter(mAdapter);

        mAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent mIntent = new Intent();
                // The item is read from mList by adapter position, so mList must hold the same
                // items, in the same order, as the adapter shows.
                mIntent.putExtra("title", mList.get(position).getTitle());
                mIntent.putExtra("content", mList.get(position).getContent());
                mIntent.setClass(getApplicationContext(), TextNoUrlWebViewActivity.class);
                startActivity(mIntent);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    public void getlistPost() {
        if (page == 1) {
            // On the first call from initData mAdapter is still null, so the load-more reset is
            // skipped.
            if (mAdapter != null) mAdapter.loadMoreComplete(false);
        }
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        // The token saved under the key "token" is the only request parameter.
        map.put("token", SPHelper.getString(this, "token"));
        post(30, "https://app.delivery.example/rider/Text/ketang", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // The dialog opened in getlistPost closes on every reply, before the request id or result
        // is checked.
        cancelProgressDialog();
        switch (requestId) {
            case 30:
                if (responseCode == 900) {
                    // The TypeReference keeps the generic element type so the JSON is read as a
                    // list of KeChengBean rather than untyped values.
                    List<KeChengBean> mKeChengBeanList = JsonUtil.fromJson(returnStr, new TypeReference<List<KeChengBean>>() {
                    });
                    // A null parse result is passed through unchanged, so refresh and refreshDatas
                    // receive null in that case.
                    if (mKeChengBeanList == null) {
                        refresh(null);
                    } else refresh(mKeChengBeanList);
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    private void refresh(List<KeChengBean> mInfoList) {
        // Page 1 passes true and any later page passes false; e.g. page 2 calls refreshDatas(list,
        // false).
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
}
