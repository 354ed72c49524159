/*
 * Shows the rider's income records as a paged list. initData sets up the title, requests page 1
 * and attaches an adapter backed by mList. Load-more then bumps the page and requests again. The
 * response for request 32 records the server's page count and hands each page to refresh, which
 * treats page 1 differently from later pages. Both the title-bar back icon and the back key finish
 * the screen, and they open MainActivity when no instance of it is recorded.
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.TimeUtil;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewAdapter;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewHolder;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.BillBean;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillActivity extends BaseActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;

    private CommonRecyclerViewAdapter<BillBean.ListBean> mAdapter;

    /**
     * Page count reported by the server as page_num; it stays 0 until the first response arrives.
     */
    private int totalPage = 0;
    /**
     * The page index starts at 1 and is sent as the "p" parameter; it only grows, through
     * load-more.
     */
    private int page = 1;

    /**
     * This list backs the adapter and is passed to it at construction.
     */
    private List<BillBean.ListBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("账单");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);

        // The request goes out before mAdapter exists, which is why getlistPost checks mAdapter
        // for null.
        getlistPost();
        rvView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new CommonRecyclerViewAdapter<BillBean.ListBean>(getApplicationContext(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, BillBean.ListBean entity, int position) {
                if (entity != null) {
                    holder.setText(R.id.price_view_view, "¥" + entity.getMoney());
                    holder.setText(R.id.type_view, entity.getType_name());
                    // create_time is a seconds value in string form. It is parsed as a double and
                    // truncated to whole seconds before being turned into milliseconds. For
                    // example, "1500000000.7" becomes 1500000000 and then 1500000000000 ms.
                    holder.setText(R.id.date_view, TimeUtil.format((long) Double.parseDouble(entity.getCreate_time()) * 1000L, "yyyy-MM-dd HH:mm"));
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_bill;
            }
        };
        // Turns on the adapter's load-more behaviour; the listener wired in initEvent supplies the
        // next page.
        mAdapter.setLoadMore(true);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                // The page advances before the request, with no upper bound here; overshooting the
                // last page is handled in httpCallBack.
                page++;
                getlistPost();
            }
        });
    }

    public void getlistPost() {
        // Resets the adapter's load-more state only when the first page is requested and the
        // adapter already exists.
        if (page == 1 && mAdapter != null) {
            mAdapter.loadMoreComplete(false);
        }
        // The dialog is closed in httpCallBack, which runs for every request ID.
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("p", String.valueOf(page));
        post(32, "https://app.example/rider/Rider/income", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        switch (requestId) {
            case 32:
                // 900 is the code treated as success; on any other code the raw response text is
                // shown as a toast.
                if (responseCode == 900) {
                    BillBean mBillBean = JsonUtil.fromJson(returnStr, new TypeReference<BillBean>() {
                    });
                    if (mBillBean == null) {
                        refresh(null);
                        return;
                    }
                    totalPage = mBillBean.getPage_num();
                    List<BillBean.ListBean> mInfoList = mBillBean.getList();
                    // Past the last page, the parsed items are discarded. For example, with
                    // totalPage 3 and page 4, an empty list goes to refresh, so nothing new is
                    // added.
                    if (page > totalPage) {
                        mInfoList.clear();
                    }
                    refresh(mInfoList);
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    private void refresh(List<BillBean.ListBean> mInfoList) {
        // The flag is true only for the first page and false for appended pages, so the adapter
        // can tell a fresh load from a continuation.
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_left) {
            finish();
            // MainActivity is only started when its static instance is null, so finishing here
            // does not leave the rider without a main screen.
            if (MainActivity.mInstance == null) {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN handles each press once; returning true stops the default
        // back handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            if (MainActivity.mInstance == null) {
                startActivity(new Intent(this, MainActivity.class));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
