/*
 * Shows a paged, pull-to-refresh list of orders waiting to be taken, lets the rider claim one with
 * the row's button, and opens a detail or task screen chosen by the order type. initData builds
 * the adapter and requests page 1. initEvent wires refresh and load-more, and each of these resets
 * or advances page before calling getOrderListPost. Every server reply comes back through
 * httpCallBack, which tells list replies (request code 15) from claim replies (request code 22)
 * and routes list data into refresh. A successful claim posts a refresh Bundle on EventBus, and
 * this fragment's own onEvent also receives it and reloads page 1.
 */
package com.bravaren.jiujiurider.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.bravaren.jiujiurider.activity.BWMOrderActivity;
import com.bravaren.jiujiurider.activity.BWPDOrderActivity;
import com.bravaren.jiujiurider.activity.BWSQOrderActivity;
import com.bravaren.jiujiurider.activity.BwjTaskActivity;
import com.bravaren.jiujiurider.activity.HelpActivity;
import com.bravaren.jiujiurider.activity.HelpPdActivity;
import com.bravaren.jiujiurider.activity.TaskActivity;
import com.bravaren.jiujiurider.activity.WnbDriverOrderActivity;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewAdapter;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewHolder;
import com.bravaren.jiujiurider.base.BaseFragment;
import com.bravaren.jiujiurider.bean.OrderBean;
import com.bravaren.jiujiurider.bean.OrderSonBean;
import com.bravaren.jiujiurider.utils.AppUtils;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;
import com.bravaren.jiujiurider.view.FlowViewGroup;
import com.bravaren.jiujiurider.view.SwipRefreshViewCommon;
import com.bravaren.jiujiurider.view.TopicTypeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaitFragment extends BaseFragment{
    @BindView(R.id.no_data_view)
    ImageView noDataView;
    Unbinder unbinder;

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;

    /**
     * Created in initData and dereferenced in initEvent, so initEvent must run after initData.
     */
    private CommonRecyclerViewAdapter<OrderSonBean> mAdapter;

    /**
     * Backing list handed to the adapter; the row-click listener indexes it by adapter position.
     */
    private List<OrderSonBean>  mList=new ArrayList<>();

    /**
     * One-based page number sent as "p"; totalPage holds page_num from the latest list reply and
     * stays 0 until the first reply arrives.
     */
    private int page=1;
    private int totalPage=0;

    @Override
    protected View initView(LayoutInflater inflater) {
        View  view= inflater.inflate(R.layout.fragment_recylerview, null);
        // Unregistering first stops a second initView on the same instance from registering twice,
        // which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        return view;
    }
    /**
     * The order most recently tapped for claiming; receiveOrderPost reads order_type, and the
     * code-22 reply reads both fields to fill and choose the next screen, so the click handler
     * must set them before sending the request.
     */
    private String order_no;
    private int order_type;

    @Override
    protected void initData() {

        rvView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonRecyclerViewAdapter<OrderSonBean>( mContext,mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final OrderSonBean entity, int position) {
                if (entity != null) {
                    holder.setText(R.id.price_view,"¥"+entity.getOrder_price());
                    TextView  startDistanceView= (TextView) holder.getView(R.id.start_distance_view);
                    // Distances arrive as kilometre strings: a value above 1 is shown as-is with
                    // "km", otherwise it is truncated to whole metres, e.g. "2.5" gives "2.5km",
                    // "1" gives "1000m" and "0.356" gives "356m". parseDouble throws
                    // NumberFormatException on non-numeric text.
                    if(!TextUtils.isEmpty(entity.getStart_distance())){
                        double distance=Double.parseDouble(entity.getStart_distance());
                        if(distance>1)
                            startDistanceView.setText(distance+"km");
                        else
                            startDistanceView.setText((int)(distance * 1000)+"m");
                    }
                    TextView  endDistanceView= (TextView) holder.getView(R.id.end_distance_view);
                    if(!TextUtils.isEmpty(entity.getEnd_distance())){
                        double end_distance=Double.parseDouble(entity.getEnd_distance());
                        if(end_distance>1)
                            endDistanceView.setText(end_distance+"km");
                        else
                            endDistanceView.setText((int)(end_distance * 1000)+"m");
                    }

                    TextView  sureView= (TextView) holder.getView(R.id.sure_view);
                    // Only "1" marks a reservation order, which gets the extra label and the green
                    // button background; every other value clears the label and uses the yellow
                    // background.
                    if("1".equals(entity.getIs_yuyue())){
                        holder.setText(R.id.yuyue_view,"- 预约单");
                        sureView.setBackgroundResource(R.drawable.lvse_all_bg5);
                    }else{
                        holder.setText(R.id.yuyue_view,"");
                        sureView.setBackgroundResource(R.drawable.yellow_white_bg5);
                    }

                    TextView  typeView= (TextView) holder.getView(R.id.type_view);
                    typeView.setText(entity.getOrder_name());

                    TextView statrtAddress=(TextView)holder.getView(R.id.start_address_view);
                    TextView endAddress=(TextView)holder.getView(R.id.end_address_view);

                    final  int type=entity.getOrder_type();
                    TextView  blackStartCircleView= (TextView) holder.getView(R.id.black_start_circle_view);
                    TextView  blackEndCircleView= (TextView) holder.getView(R.id.black_end_circle_view);

                    TextView  startCircleView= (TextView) holder.getView(R.id.start_circle_view);
                    TextView  endCircleView= (TextView) holder.getView(R.id.end_circle_view);

                    LinearLayout  baseEndView= (LinearLayout) holder.getView(R.id.base_end_view);

                    // Both addresses pass through AppUtils.getAddress before display, and case 1
                    // tests the formatted start value.
                    String  start=AppUtils.getAddress(entity.getStart_address());
                    String  end=AppUtils.getAddress(entity.getEnd_address());

                    // The order type chooses the glyph in both start and end circles and decides
                    // which address, distance and end-row views show: types 1, 2, 3 and 6 show
                    // both ends, while 4, 5 and 7 hide the end row and end distance. A type
                    // outside 1 to 7 matches no case and leaves these views untouched.
                    switch (type){
                        case 1:

                            blackStartCircleView.setText("买");
                            blackEndCircleView.setText("收");
                            startCircleView.setText("买");
                            endCircleView.setText("收");

                            // A start of "0", an empty string or text containing the
                            // nearby-purchase phrase is replaced by fixed display text, and the
                            // start marker and start distance are hidden while the end ones stay
                            // visible.
                            if("0".equals(start) || "".equals(start) || start.contains("就近购买") ){
                                start="骑手就近购买";

                                blackStartCircleView.setVisibility(View.GONE);
                                blackEndCircleView.setVisibility(View.VISIBLE);

                                startDistanceView.setVisibility(View.GONE);
                                endDistanceView.setVisibility(View.VISIBLE);
                            }else{
                                blackStartCircleView.setVisibility(View.VISIBLE);
                                blackEndCircleView.setVisibility(View.VISIBLE);

                                startDistanceView.setVisibility(View.VISIBLE);
                                endDistanceView.setVisibility(View.VISIBLE);
                            }
                            statrtAddress.setText(start);
                            endAddress.setText(end);
                            baseEndView.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            blackStartCircleView.setText("送");
                            startCircleView.setText("送");
                            blackEndCircleView.setText("收");
                            endCircleView.setText("收");

                            statrtAddress.setText(start);
                            endAddress.setText(end);

                            blackStartCircleView.setVisibility(View.VISIBLE);
                            blackEndCircleView.setVisibility(View.VISIBLE);

                            startDistanceView.setVisibility(View.VISIBLE);
                            endDistanceView.setVisibility(View.VISIBLE);

                            baseEndView.setVisibility(View.VISIBLE);
                            break;
                        case 3:

                            blackStartCircleView.setText("取");
                            startCircleView.setText("取");
                            blackEndCircleView.setText("收");
                            endCircleView.setText("收");

                            statrtAddress.setText(start);
                            endAddress.setText(end);

                            blackStartCircleView.setVisibility(View.VISIBLE);
                            blackEndCircleView.setVisibility(View.VISIBLE);

                            startDistanceView.setVisibility(View.VISIBLE);
                            endDistanceView.setVisibility(View.VISIBLE);

                            baseEndView.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            blackStartCircleView.setText("排");
                            startCircleView.setText("排");
                            statrtAddress.setText(start);

                            blackStartCircleView.setVisibility(View.VISIBLE);
                            blackEndCircleView.setVisibility(View.GONE);

                            startDistanceView.setVisibility(View.VISIBLE);
                            endDistanceView.setVisibility(View.GONE);

                            baseEndView.setVisibility(View.GONE);
                            break;
                        case 5:
                            blackStartCircleView.setText("帮");
                            startCircleView.setText("帮");
                            statrtAddress.setText(start);

                            blackStartCircleView.setVisibility(View.VISIBLE);
                            blackEndCircleView.setVisibility(View.GONE);

                            startDistanceView.setVisibility(View.VISIBLE);
                            endDistanceView.setVisibility(View.GONE);

                            baseEndView.setVisibility(View.GONE);
                            break;
                        case 6:
                            blackStartCircleView.setText("起");
                            startCircleView.setText("起");
                            blackEndCircleView.setText("止");
                            endCircleView.setText("止");

                            statrtAddress.setText(start);
                            endAddress.setText(end);

                            blackStartCircleView.setVisibility(View.VISIBLE);
                            blackEndCircleView.setVisibility(View.VISIBLE);

                            startDistanceView.setVisibility(View.VISIBLE);
                            endDistanceView.setVisibility(View.VISIBLE);

                            baseEndView.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                            blackStartCircleView.setText("寄");
                            startCircleView.setText("寄");
                            statrtAddress.setText(start);

                            blackStartCircleView.setVisibility(View.VISIBLE);
                            blackEndCircleView.setVisibility(View.GONE);

                            startDistanceView.setVisibility(View.VISIBLE);
                            endDistanceView.setVisibility(View.GONE);

                            baseEndView.setVisibility(View.GONE);
                            break;
                    }

                    FlowViewGroup allStatusView = (FlowViewGroup) holder.getView(R.id.all_status_view);
                    // add_price is split on '#' into tags, e.g. "A#B" gives two TopicTypeItems
                    // with indexes 0 and 1, and a value without '#' gives one tag. An empty value
                    // hides the whole tag group.
                    if (!TextUtils.isEmpty(entity.getAdd_price())) {
                        allStatusView.setVisibility(View.VISIBLE);
                        List<String> mStatusList = new ArrayList<>();
                        if (entity.getAdd_price().contains("#")) {
                            String[] statusArray = entity.getAdd_price().split("#");
                            for (int i = 0; i < statusArray.length; i++) {
                                mStatusList.add(statusArray[i]);
                            }
                        } else {
                            mStatusList.add(entity.getAdd_price());
                        }
                        // Clears the tags a reused row may still hold from its previous order
                        // before adding this order's tags.
                        allStatusView.removeAllViews();
                        for (int i=0;i<mStatusList.size();i++) {
                            final TopicTypeItem mTopicTypeItem = new TopicTypeItem(getActivity());
                            mTopicTypeItem.setText(mStatusList.get(i));
                            mTopicTypeItem.setIndex(i);
                            allStatusView.addView(mTopicTypeItem);
                        }
                    } else {
                        allStatusView.setVisibility(View.GONE);
                    }

                }


                TextView  sureView= (TextView) holder.getView(R.id.sure_view);
                // The listener captures this row's entity and copies its number and type into the
                // fields that receiveOrderPost and the claim reply read.
                sureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        order_no=entity.getOrder_no();
                        order_type=entity.getOrder_type();
                        receiveOrderPost(entity.getOrder_no());
                    }
                });
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_wait;
            }


        };
        // Turns on load-more so the adapter calls the OnLoadMoreListener that initEvent registers.
        mAdapter.setLoadMore(true);
        rvView.setAdapter(mAdapter);
        // Tapping a row opens a detail screen by order type: types 2 and 3 share one screen, types
        // 4, 5 and 7 share another, and 1 and 6 each have their own. Both the order number and the
        // type travel as extras.
        mAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int type=mList.get(position).getOrder_type();
                Intent mIntent=new Intent();
                mIntent.putExtra("order_no",mList.get(position).getOrder_no());
                mIntent.putExtra("order_type",type);
                switch (type){
                    case 1:
                        mIntent.setClass(getActivity(), BWMOrderActivity.class);
                        break;
                    case 2:
                        mIntent.setClass(getActivity(), BWSQOrderActivity.class);
                        break;
                    case 3:
                        mIntent.setClass(getActivity(), BWSQOrderActivity.class);
                        break;
                    case 4:
                        mIntent.setClass(getActivity(), BWPDOrderActivity.class);
                        break;
                    case 5:
                        mIntent.setClass(getActivity(), BWPDOrderActivity.class);
                        break;
                    case 6:
                        mIntent.setClass(getActivity(), WnbDriverOrderActivity.class);
                        break;
                    case 7:
                        mIntent.setClass(getActivity(), BWPDOrderActivity.class);
                        break;
                }
                startActivity(mIntent);
            }
        });
        // Requests the first page once the adapter is attached; page is still 1 here.
        getOrderListPost();
    }

    private void receiveOrderPost(String order_no){
        // Type 6 orders are claimed only when the stored "driving_license" value is exactly "1";
        // otherwise a toast is shown and no request is sent. The check reads the order_type field,
        // not a parameter.
        if(order_type==6){
            if(!"1".equals(SPHelper.getString(getContext(),"driving_license"))){
                showToast("没有驾照不能接代驾的单哦～");
                return;
            }
        }

        // The progress dialog stays up until httpCallBack cancels it at the start of the reply.
        showProgressDialog("抢单中，请耐心等待....");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(getActivity(), "token"));
        map.put("order_no", order_no);
        // Request code 22 pairs this claim with its branch in httpCallBack.
        post(22, "https://app.rider-api.example/rider/Order/enroll", map);
    }

    private void getOrderListPost() {
        // The adapter null check covers a call made before initData has built mAdapter.
        if (page == 1&&mAdapter!=null) {
            mAdapter.loadMoreComplete(false);
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(getActivity(), "token"));
        // The stored "long" value is sent under the key "lon", together with "lat" and the current
        // page.
        map.put("lat", SPHelper.getString(getContext(), "lat"));
        map.put("lon", SPHelper.getString(getContext(), "long"));
        map.put("p", String.valueOf(page));
        // Request code 15 pairs this list request with its branch in httpCallBack.
        post(15, "https://app.rider-api.example/rider/Order/index", map);
    }


    @Override
    protected void initEvent() {
        swView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from page 1, and refresh then replaces the list and
                // updates the empty image.
                page = 1;
                getOrderListPost();
            }
        });
        mAdapter.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                // page is advanced before the request is sent, so the reply is handled as that
                // later page.
                page = page + 1;
                getOrderListPost();
            }
        });

    }

    @Override
    public void httpCallBack(int requestCode, int state, String returnMsg) {
        super.httpCallBack(requestCode, state, returnMsg);
        // Every reply, whatever its code or state, stops the refresh spinner and dismisses the
        // progress dialog.
        swView.setRefreshing(false);
        cancelProgressDialog();
        switch (requestCode) {
            // order list
            case 15:
                Log.e("tag", "接单列表 = " + returnMsg);
                // Only state 900 takes the parse path; any other state shows returnMsg as a toast
                // and leaves the list unchanged.
                if (state == 900) {
                    final OrderBean mOrderBean = JsonUtil.fromJson(returnMsg, new TypeReference<OrderBean>() {});
                    // A reply that does not parse is handled as an empty page, so on page 1 the
                    // no-data image shows.
                    if (mOrderBean == null) {
                        refresh(null);
                        return;
                    }
                    totalPage = mOrderBean.getPage_num();
                    List<OrderSonBean> mInfoList = mOrderBean.getList();
                    // Loading past the last page yields no rows, e.g. with page_num 3 a load-more
                    // to page 4 clears the returned list before it reaches refresh.
                    if(page > totalPage){
                        mInfoList.clear();
                    }
                    refresh(mInfoList);
                } else {
                    showToast(returnMsg);
                }
                break;
            // take order
            case 22:
                // After a successful claim, a Bundle with refresh=true goes to every Bundle
                // subscriber on the default bus, this fragment included, and the remembered order
                // is opened on its task screen.
                if (state == 900) {
                    Bundle mBundle=new Bundle();
                    mBundle.putBoolean("refresh",true);
                    EventBus.getDefault().post(mBundle);

                    Intent mIntent=new Intent();
                    mIntent.putExtra("order_no",this.order_no);
                    mIntent.putExtra("order_type",this.order_type);
                    // Types 1 to 3 open TaskActivity, 4 opens HelpPdActivity, 5 and 6 open
                    // HelpActivity, and 7 opens BwjTaskActivity.
                    switch (order_type){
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
                }else{
                    // A failed claim reloads the current page and shows the server message.
                    getOrderListPost();
                    showToast(returnMsg);
                }
                break;


            default:
                break;
        }


    }
    /**
     * A null list is handled as empty. Page 1 passes true to refreshDatas and sets the no-data
     * image from the list size; later pages pass false and leave the image as page 1 set it.
     */
    private void refresh(List<OrderSonBean> mInfoList) {
        if (mInfoList == null) {
            mInfoList = new ArrayList<>();
        }
        if (page == 1) {
            if (mInfoList.size() == 0) {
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
     * Receives every Bundle posted on the default bus, but only one carrying refresh=true reloads
     * from page 1; a Bundle without that key reads as false and is ignored.
     */
    @Subscribe
    public void onEvent(Bundle mBundle) {
        if(mBundle.getBoolean("refresh")){
            page=1;
            getOrderListPost();
        }
    }

    private void playVoice() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View   rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to this root view and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and stops Bundle events for this view; initView registers again
        // if the view is rebuilt.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
