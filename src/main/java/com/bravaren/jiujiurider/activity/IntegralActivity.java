/*
 * Shows the rider's points total and a paged history of point entries. getlistPost posts the saved
 * token and the current page under request id 31. httpCallBack parses a 900 response into
 * IntegralBean, shows the sum and passes the page's entries to refresh. Each load-more callback
 * raises page and requests again. A non-900 response is shown as a toast. Tapping the
 * points-description label opens a web page screen with mark "jifen_rider".
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.TimeUtil;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewAdapter;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewHolder;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.IntegralBean;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 积分
 * */
public class IntegralActivity extends BaseActivity {


    @BindView(R.id.score_view)
    TextView scoreView;
    @BindView(R.id.score_desc_view)
    TextView scoreDescView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;

    private CommonRecyclerViewAdapter<IntegralBean.ListBean> mAdapter;
    /**
     * Page count from the last successful response; it stays 0 until one arrives.
     */
    private int totalPage = 0;
    /**
     * One-based page sent as "p". It is the state shared by the load-more listener, the request
     * and the response handler.
     */
    private int page = 1;
    private List<IntegralBean.ListBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("积分");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        // This first request runs before mAdapter is created below, which is why getlistPost
        // checks the adapter for null.
        getlistPost();

        rvView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new CommonRecyclerViewAdapter<IntegralBean.ListBean>(getApplicationContext(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, IntegralBean.ListBean entity, int position) {
                if (entity != null) {
                    holder.setText(R.id.score_view, entity.getPoint());
                    holder.setText(R.id.type_view, entity.getReason());

                    // create_time is parsed as a double and cast to long before the multiply, so
                    // seconds become milliseconds with any fraction dropped: "1600000000.7" gives
                    // 1600000000, then 1600000000000. A value that is not a number throws
                    // NumberFormatException.
                    holder.setText(R.id.date_view, "获得时间" + TimeUtil.format((long) (Double.parseDouble(entity.getCreate_time())) * 1000, "yyyy年MM月dd日"));
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_integral;
            }
        };

        mAdapter.setLoadMore(true);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {

        /*上拉加载监听*/
        mAdapter.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                // Each load-more asks for the next page; a failed one is rolled back in httpCallBack.
                page += 1;
                getlistPost();
            }
        });

        scoreDescView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntegralActivity.this, TextNomalWebViewActivity.class)
                        .putExtra("mark", "jifen_rider"));
            }
        });
    }

    /**
     * 说明: 积分显示
     */
    public void getlistPost() {
        // A first-page load calls loadMoreComplete(false) on the adapter, when one exists, before
        // the request goes out.
        if (page == 1) {
            if (null != mAdapter) {
                mAdapter.loadMoreComplete(false);
            }
        }
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();

        map.put("token", SPHelper.getString(this,"token"));
        map.put("p", String.valueOf(page));
        // Request id 31 is the key httpCallBack matches to handle this response.
        post(31, "https://api.example/rider/Rider/points", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();

        if (requestId == 31) {
            if (responseCode == 900) {
                IntegralBean mIntegralBean = JsonUtil.fromJson(returnStr, new TypeReference<IntegralBean>() {
                });
                // A body that cannot be parsed leads to a refresh with a null list. The progress
                // dialog has already been dismissed above.
                if (null == mIntegralBean) {
                    refresh(null);
                    return;
                }

                scoreView.setText(mIntegralBean.getSum() + "分");

                totalPage = mIntegralBean.getPage_num();
                List<IntegralBean.ListBean> mInfoList = mIntegralBean.getList();
                // A request past the last page keeps the sum but hands refresh an emptied list:
                // with totalPage 2 and page 3, the entries are cleared before refreshDatas gets
                // false.
                if (page > totalPage) {
                    mInfoList.clear();
                }
                refresh(mInfoList);
            } else {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) {
                    page -= 1;
                    mAdapter.loadMoreComplete(false);
                }
                showToast(returnStr);
            }
        }
    }

    private void refresh(List<IntegralBean.ListBean> mInfoList) {
        // Only page 1 passes true to refreshDatas, and every later page passes false.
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
