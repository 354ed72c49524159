/*
 * Shows the rider's messages in a paged RecyclerView backed by mList and a
 * CommonRecyclerViewAdapter. getlistPost sends the stored token and the current page under
 * GET_MESSAGE_LIST_CODE. httpCallBack parses the reply into a MessageBean and passes its list to
 * refresh, which replaces the adapter data on page 1 and appends it on later pages.
 * Pull-to-refresh sets page back to 1, and the adapter's load-more callback increments it, so page
 * is the cursor that both paths and the reply handler share. Closing the screen opens
 * WelcomeActivity when MainActivity.mInstance is null.
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.bravaren.jiujiurider.bean.MessageBean;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;
import com.bravaren.jiujiurider.view.SwipRefreshViewCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */
public class MessageCenterActivity extends BaseActivity {


    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;
    @BindView(R.id.empty_view)
    TextView emptyView;
    /**
     * Set from the last reply's page_num; a requested page above it gets its items dropped in
     * httpCallBack.
     */
    private int totalPage = 0;
    /**
     * One-based page for the next request; it is changed before a request is sent and decremented
     * again when a load-more reply fails.
     */
    private int page = 1;
    private List<MessageBean.ListBean> mList = new ArrayList<>();
    private CommonRecyclerViewAdapter<MessageBean.ListBean> mAdapter;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("消息列表");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);

        // This runs before mAdapter is assigned, so the load-more reset in getlistPost is skipped
        // on the first call.
        getlistPost();
        rvView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new CommonRecyclerViewAdapter<MessageBean.ListBean>(getApplicationContext(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, MessageBean.ListBean entity, int position) {
                // The title is written only when the entry's type is non-empty; otherwise it is
                // set to "" so a reused row does not keep an earlier title.
                TextView typeView = (TextView) holder.getView(R.id.title_view);
                if (entity != null) {
                    if (!TextUtils.isEmpty(entity.getType())) {
                        typeView.setText(entity.getTitle());

                    } else {
                        typeView.setText("");
                    }
                    holder.setText(R.id.content_view,entity.getContent());
                    // create_time must be a decimal string of seconds; multiplying by 1000 gives
                    // milliseconds, e.g. "120" becomes 120000, and only hour and minute are shown.
                    holder.setText(R.id.date_view, TimeUtil.format(Long.parseLong(entity.getCreate_time()) * 1000, "HH:mm"));

                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_message_center;
            }
        };

        mAdapter.setLoadMore(true);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        swView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page 1, refresh replaces the list instead of appending and updates the
                // empty view.
                page = 1;
                getlistPost();

            }
        });
        mAdapter.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                // The cursor moves before the request; a non-900 reply moves it back so the same
                // page is asked for next time.
                page++;
                getlistPost();
            }
        });
    }

    private static final int GET_MESSAGE_LIST_CODE = 44;

    /**
     * 消息列表
     */
    public void getlistPost() {
        // A first-page load calls loadMoreComplete(false) on the adapter; during the initial call
        // from initData mAdapter is still null, so this is skipped.
        if (page == 1 && mAdapter != null) {
            mAdapter.loadMoreComplete(false);
        }
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("p", String.valueOf(page));
        post(GET_MESSAGE_LIST_CODE, "https://app.example/rider/Rider/message", map);
    }



    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        // The refresh spinner is stopped for every reply, whichever of pull-to-refresh or
        // load-more started the request.
        swView.setRefreshing(false);

        switch (requestId) {
            case GET_MESSAGE_LIST_CODE:
                // Only response code 900 is parsed as a list; any other code counts as a failure,
                // and returnStr is shown as the message.
                if (responseCode == 900) {

                    final MessageBean mMessageBean = JsonUtil.fromJson(returnStr, new TypeReference<MessageBean>() {
                    });
                    // When the reply cannot be parsed it is handled as an empty result, so page 1
                    // shows the empty view and later pages append nothing.
                    if (mMessageBean == null) {
                        refresh(null);
                        return;
                    }

                    totalPage = mMessageBean.getPage_num();
                    List<MessageBean.ListBean> mInfoList = mMessageBean.getList();
                    // Past the last page, e.g. page 4 with page_num 3, the returned items are
                    // cleared so refresh appends an empty list.
                    if (page > totalPage) {
                        mInfoList.clear();
                    }
                    refresh(mInfoList);
                } else {
                    if (page > 1) {//加载更多失败：退回页码，下次再加载这一页
                        page--;
                        mAdapter.loadMoreComplete(false);
                    }
                    showToast(returnStr);
                }
                break;


            default:
                break;
        }
    }

    private void refresh(List<MessageBean.ListBean> mInfoList) {

        // The empty view is shown on page 1 when the list is null or has no items; later pages
        // never change it.
        if (page == 1) {//刷新
            if (mInfoList != null && mInfoList.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            mAdapter.refreshDatas(mInfoList, true);

        } else {//加载更多
            mAdapter.refreshDatas(mInfoList, false);
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The title's left button finishes the screen, and opens WelcomeActivity when no
            // MainActivity instance is registered.
            case R.id.tv_left:
                finish();
                if (MainActivity.mInstance == null) {
                    startActivity(new Intent(this, WelcomeActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same as the title's left button and returns true so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            if (MainActivity.mInstance == null) {
                startActivity(new Intent(this, WelcomeActivity.class));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
