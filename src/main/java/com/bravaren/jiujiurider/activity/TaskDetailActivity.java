/*
 * Shows the details of one order and lets the user pull to refresh them. initData reads the
 * order_no extra, posts the detail request and attaches an adapter to the list; each
 * pull-to-refresh posts the same request again. httpCallBack handles the reply for request id 24.
 * With code 900 it parses a TaskDetailBean, fills the type and status text and gives the info list
 * to the adapter; any other code shows the body as a toast. The first load and every refresh share
 * the order_no field.
 */
package com.bravaren.jiujiurider.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.adapter.OrderDetailAdapter;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.TaskDetailBean;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;
import com.bravaren.jiujiurider.view.MyListView;
import com.bravaren.jiujiurider.view.SwipRefreshViewCommon;

import java.util.HashMap;
import java.util.Map;

public class TaskDetailActivity extends BaseActivity {
    @BindView(R.id.type_view)
    TextView typeView;
    @BindView(R.id.status_view)
    TextView statusView;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;
    private OrderDetailAdapter mOrderDetailAdapter;
    private String order_no;

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_task_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("订单详情");
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        // Taken from the launching intent and sent unchanged on every request; getStringExtra
        // gives null when the caller set no such extra.
        order_no = this.getIntent().getStringExtra("order_no");
        getOrderDetailPost();
        // httpCallBack calls setInfoList on this adapter, so the adapter must exist before a
        // code-900 reply is handled.
        mOrderDetailAdapter = new OrderDetailAdapter(this);
        listview.setAdapter(mOrderDetailAdapter);
    }

    @Override
    protected void initEvent() {
        swView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderDetailPost();
            }
        });
    }

    /**
     * Sends the stored login token and order_no under request id 24, which is the id httpCallBack
     * checks to recognise this reply.
     */
    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(24, "https://app.example/rider/Order/show", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // Runs for every reply, whatever its id or code, so a failed refresh does not leave the
        // spinner running.
        swView.setRefreshing(false);
        if (requestId == 24) {
            if (responseCode == 900) {
                TaskDetailBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<TaskDetailBean>() {
                });
                // If parsing gives null, the screen keeps what it showed before.
                if (mBean == null) {
                    return;
                }
                typeView.setText(mBean.getType_name());
                statusView.setText("服务状态：" + mBean.getFlow());
                mOrderDetailAdapter.setInfoList(mBean.getInfo());
            } else {
                showToast(returnStr);
            }
        }

    }
}
