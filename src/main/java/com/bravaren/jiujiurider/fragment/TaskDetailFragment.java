/*
 * Shows one order's details. initData reads order_no from the arguments, requests it with id 24
 * and attaches an OrderDetailAdapter to the list, and pull-to-refresh repeats the same request. A
 * 900 reply fills the type label, the service-status line and the adapter's rows; the base title
 * bar is hidden.
 */
package com.bravaren.jiujiurider.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.adapter.OrderDetailAdapter;
import com.bravaren.jiujiurider.base.BaseFragment;
import com.bravaren.jiujiurider.bean.TaskDetailBean;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;
import com.bravaren.jiujiurider.view.MyListView;
import com.bravaren.jiujiurider.view.SwipRefreshViewCommon;

import java.util.HashMap;
import java.util.Map;

public class TaskDetailFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;
    @BindView(R.id.type_view)
    TextView typeView;
    @BindView(R.id.status_view)
    TextView statusView;
    private String order_no;

    private OrderDetailAdapter mOrderDetailAdapter;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_task_detail, null);

        return view;
    }

    @Override
    protected void initData() {
        mBaseTitle.setVisibility(View.GONE);
        // order_no has to be read before the first getOrderDetailPost, which sends it.
        order_no = getArguments().getString("order_no");
        // httpCallBack writes into mOrderDetailAdapter, which is created only after this request
        // is sent.
        getOrderDetailPost();
        mOrderDetailAdapter = new OrderDetailAdapter(getContext());
        listview.setAdapter(mOrderDetailAdapter);


    }

    @Override
    protected void initEvent() {
        //下拉刷新
        swView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks again for the same order_no read in initData.
                getOrderDetailPost();
            }
        });
    }

    /**
     * Sends the login token and order_no; the reply comes back in httpCallBack under id 24.
     */
    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(getContext(), "token"));
        map.put("order_no", order_no);
        post(24, "https://app.example/rider/Order/show", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        swView.setRefreshing(false);
        switch (requestId) {
            case 24:
                // Code 900 is parsed as a single TaskDetailBean; any other code shows the body as
                // a toast.
                if (responseCode == 900) {
                    TaskDetailBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<TaskDetailBean>() {
                    });
                    if (mBean == null) {
                        // On a failed parse the views keep their previous content; the spinner has
                        // already stopped above.
                        return;
                    }
                    typeView.setText(mBean.getType_name());
                    // The flow value follows a fixed service-status prefix.
                    statusView.setText("服务状态："+mBean.getFlow());
                    // Hands the bean's info entries to the adapter for the list rows.
                    mOrderDetailAdapter.setInfoList(mBean.getInfo());
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound views, so none of them may be used after this.
        unbinder.unbind();
    }
}
