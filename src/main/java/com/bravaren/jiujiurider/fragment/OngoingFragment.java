/*
 * Lists the rider's orders in progress and opens the matching task screen when one is tapped. The
 * list is requested with id 23 from initData, every onResume, pull-to-refresh and an EventBus
 * Bundle carrying refresh=true; httpCallBack parses each reply into OnGoingBean rows and passes
 * them to refresh, which also toggles an empty-state image. Rows are drawn by order_type, which
 * picks the start and end markers and whether the end row is shown. The EventBus subscription is
 * taken in initView and dropped in onDestroy.
 */
package com.bravaren.jiujiurider.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.activity.BwjTaskActivity;
import com.bravaren.jiujiurider.activity.HelpActivity;
import com.bravaren.jiujiurider.activity.HelpPdActivity;
import com.bravaren.jiujiurider.activity.TaskActivity;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewAdapter;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewHolder;
import com.bravaren.jiujiurider.base.BaseFragment;
import com.bravaren.jiujiurider.bean.OnGoingBean;
import com.bravaren.jiujiurider.utils.AppUtils;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;
import com.bravaren.jiujiurider.view.SwipRefreshViewCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 进行中订单
 */
public class OngoingFragment extends BaseFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;
    Unbinder unbinder;
    @BindView(R.id.no_data_view)
    ImageView noDataView;
    /**
     * The item click looks up the tapped order here by its adapter position.
     */
    private List<OnGoingBean> mList = new ArrayList<>();//主list
    private CommonRecyclerViewAdapter<OnGoingBean> mAdapter;
    private int page = 1;
    private int totalPage = 0;

    private String type;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_recylerview, null);
        // Unregistering first keeps a repeated initView from registering the same subscriber
        // twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);

        type = getArguments().getString("type");
        return view;
    }

    @Override
    protected void initData() {
        rvView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonRecyclerViewAdapter<OnGoingBean>(mContext, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, OnGoingBean entity, int position) {
                if (entity != null) {
                    holder.setText(R.id.type_view, entity.getOrder_type_name());
                    TextView start_address_view = holder.getView(R.id.start_address_view);
                    TextView end_address_view = holder.getView(R.id.end_address_view);
                    TextView start_circle_view = holder.getView(R.id.start_circle_view);
                    TextView end_circle_view = holder.getView(R.id.end_circle_view);
                    LinearLayout base_end_view =  holder.getView(R.id.base_end_view);
                    String startAddress = AppUtils.getAddress(entity.getStart_address());
                    String endAddress = AppUtils.getAddress(entity.getEnd_address());
                    // Each order type sets the marker letters; types 4, 5 and 7 have no
                    // destination, so the end text is cleared and its row hidden, while 1, 2, 3
                    // and 6 set the row visible again, since a recycled row may arrive hidden.
                    // Types outside 1 to 7 leave the address views as an earlier bind left them.
                    switch (entity.getOrder_type()){
                        case 1://代买
                            // A buy order whose start is "0", empty, or contains the
                            // nearby-purchase wording shows a fixed rider-buys-nearby label
                            // instead.
                            if ("0".equals(startAddress) || "".equals(startAddress) || startAddress.contains("就近购买") ){
                                startAddress = "骑手就近购买";
                            }
                            start_address_view.setText(startAddress);
                            end_address_view.setText(endAddress);
                            start_circle_view.setText("买");
                            end_circle_view.setText("收");
                            base_end_view.setVisibility(View.VISIBLE);
                            break;
                        case 2://代送
                            start_address_view.setText(startAddress);
                            end_address_view.setText(endAddress);
                            start_circle_view.setText("送");
                            end_circle_view.setText("收");
                            base_end_view.setVisibility(View.VISIBLE);
                            break;
                        case 3://代取
                            start_address_view.setText(startAddress);
                            end_address_view.setText(endAddress);
                            start_circle_view.setText("取");
                            end_circle_view.setText("收");
                            base_end_view.setVisibility(View.VISIBLE);
                            break;
                        case 4://代排
                            start_address_view.setText(startAddress);
                            end_address_view.setText("");
                            start_circle_view.setText("排");
                            base_end_view.setVisibility(View.GONE);
                            break;
                        case 5:
                            start_address_view.setText(startAddress);
                            end_address_view.setText("");
                            start_circle_view.setText("帮");
                            base_end_view.setVisibility(View.GONE);
                            break;

                        case 6:
                            start_address_view.setText(startAddress);
                            end_address_view.setText(endAddress);
                            start_circle_view.setText("起");
                            end_circle_view.setText("止");
                            base_end_view.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                            start_address_view.setText(startAddress);
                            end_address_view.setText("");
                            start_circle_view.setText("寄");
                            base_end_view.setVisibility(View.GONE);
                            break;
                    }
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_order;
            }
        };
        rvView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                int order_type = mList.get(position).getOrder_type();
                Intent mIntent = new Intent();
                mIntent.putExtra("order_no", mList.get(position).getOrder_no());
                mIntent.putExtra("order_type", order_type);
                // Types 1 to 3 open TaskActivity, 4 HelpPdActivity, 5 and 6 HelpActivity, 7
                // BwjTaskActivity; any other value leaves the Intent with no target class.
                switch (order_type) {
                    case 1:
                        mIntent.setClass(getActivity(), TaskActivity.class);
                        break;
                    case 2:
                        mIntent.setClass(getActivity(), TaskActivity.class);
                        break;
                    case 3:
                        mIntent.setClass(getActivity(), TaskActivity.class);
                        break;
                    case 4:
                        mIntent.setClass(getActivity(), HelpPdActivity.class);
                        break;
                    case 5:
                        mIntent.setClass(getActivity(), HelpActivity.class);
                        break;
                    case 6:
                        mIntent.setClass(getActivity(), HelpActivity.class);
                        break;
                    case 7:
                        mIntent.setClass(getActivity(), BwjTaskActivity.class);
                        break;
                }

                startActivity(mIntent);
            }
        });
        // Requested only after mAdapter is set, since refresh writes into it.
        getOrderListPost();
    }


    /**
     * ongoing  获取进行中的订单列表
     */
    private void getOrderListPost() {
        // Only the stored login token is sent, with no page or type field; the reply arrives in
        // httpCallBack under id 23.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(getActivity(), "token"));
        post(23, "https://app.example/rider/Order/being", map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen, for example back from a task screen opened by the click,
        // resets page and requests the list again.
        page = 1;
        getOrderListPost();
    }

    @Override
    protected void initEvent() {
        //下拉刷新
        swView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getOrderListPost();
            }
        });
        mAdapter.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {//加载更多
                // Order/being answers every order in progress at once: there is no next page, and
                // fetching it again would append the same orders a second time.
                mAdapter.loadMoreComplete(true);
            }
        });
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // The spinner stops before the id is checked, so error replies also end it.
        swView.setRefreshing(false);
        switch (requestId) {
            case 23:
                Log.e("tag","外面 = "+returnStr);
                // Code 900 is parsed as a list of orders; any other code shows the body as a toast
                // and leaves the list as it was.
                if (responseCode == 900) {
                    List<OnGoingBean> mInfoList = JsonUtil.fromJson(returnStr, new TypeReference<List<OnGoingBean>>() {
                    });
                    if (mInfoList == null) {
                        refresh(null);
                        return;
                    }
                    refresh(mInfoList);
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    private void refresh(List<OnGoingBean> mInfoList) {
        // page is only ever set to 1 here, so every reply takes this branch: null or an empty list
        // shows no_data_view, anything else hides it, and the adapter gets the list with true.
        if (page == 1) {
            if (mInfoList == null || mInfoList.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }
            mAdapter.refreshDatas(mInfoList, true);
        } else {
            mAdapter.refreshDatas(mInfoList, false);
        }

    }

    /**
     * Any Bundle posted on the default EventBus lands here, on the posting thread under EventBus's
     * default mode; only a true "refresh" flag, which Bundle.getBoolean reads as false when
     * absent, starts a new fetch.
     */
    @Subscribe
    public void onEvent(Bundle bundle) {
        boolean isLoad = bundle.getBoolean("refresh");
        if (isLoad) {
            page = 1;
            getOrderListPost();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds rvView, swView and noDataView to the root from the base class; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The three bound fields are null after this, while the EventBus subscription lasts until
        // onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register in initView; without it the default EventBus would keep this
        // fragment as a subscriber after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
