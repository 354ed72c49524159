/*
 * Runs the rider screen for a single order of type 5 or 6. It loads the order by number and shows
 * its address, time and remark, then draws either one marker or a walking route on a Baidu map. It
 * moves the order through numbered flow states by posting each new state to the server. Each
 * network call goes through post with a numeric request id, and httpCallBack dispatches on that
 * id, so ids and handlers must stay paired. Drawing the map needs both the first location fix and
 * the order detail; whichever arrives second calls setLineView. flowState is raised before each
 * state-changing request and lowered again when the server rejects it.
 */
package com.bravaren.jiujiurider.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.SuggestAddrInfo;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.TimeUtil;
import com.garvalio.baseframe.view.BaseTitle;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.BwpdBean;
import com.bravaren.jiujiurider.bean.CodeSuccessEvent;
import com.bravaren.jiujiurider.bean.OrderDetailBean;
import com.bravaren.jiujiurider.bean.WnbDriverBean;
import com.bravaren.jiujiurider.third.baidu.utils.WalkingRouteOverlay;
import com.bravaren.jiujiurider.utils.AppUtils;
import com.bravaren.jiujiurider.utils.AtyUtils;
import com.bravaren.jiujiurider.utils.Utils;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;
import com.bravaren.jiujiurider.view.CheckCodeDialog;
import com.bravaren.jiujiurider.view.CompleteDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the check-code dialog callback, so a code typed into mCheckCodeDialog comes back to
 * onCheckCodeItemClick.
 */
public class HelpActivity extends BaseActivity implements CheckCodeDialog.OnCheckCodeItemClickListener {
    @BindView(R.id.m_map_view)
    TextureMapView mMapView;
    @BindView(R.id.address_view)
    TextView addressView;
    @BindView(R.id.show_time_view)
    LinearLayout showTimeView;
    @BindView(R.id.time_view)
    TextView timeView;

    @BindView(R.id.base_cost_view)
    RelativeLayout baseCostView;

    @BindView(R.id.remark_view)
    TextView remarkView;
    @BindView(R.id.call_view)
    ImageView callView;
    @BindView(R.id.start_view)
    TextView startView;
    @BindView(R.id.top_toast_view)
    TextView topToastView;
    @BindView(R.id.minute_view)
    TextView minuteView;
    @BindView(R.id.seconds_view)
    TextView secondsView;
    @BindView(R.id.day_view)
    TextView dayView;
    @BindView(R.id.hour_view)
    TextView hourView;
    @BindView(R.id.location_view)
    RelativeLayout locationView;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.tv_zhuandan)
    TextView tvZhuandan;

    /**
     * order_no comes from the launching intent and is sent with every request; title is set only
     * for order types 5 and 6 and stays null otherwise.
     */
    private String title, order_no;
    private int order_type;
    private LocationClient mLocationClient = null;
    private BaiduMap mBaiduMap;
    private RoutePlanSearch mSearch;
    /**
     * Copied from mOrderDetailBean when the detail response is parsed; the end pair is filled only
     * for order type 6, so for type 5 it keeps its default of 0.
     */
    private double startLon, startLat, endLon, endLat;
    /**
     * Set by the first accepted location fix. The detail response reads it to decide whether it
     * can draw the route at once or must leave that to the location listener.
     */
    private boolean hasFirstLocation = false;
    //标记当前位置图层
    private MyLocationConfiguration.LocationMode currentMode;
    //marker
    private BitmapDescriptor currentMarker = null;

    private OrderDetailBean mOrderDetailBean;
    /**
     * Local copy of the order's flow state. Requests 25 and 28 send the already incremented value
     * and decrement it again on failure, so it matches the server after each reply.
     */
    private int flowState = 0;
    private CheckCodeDialog mCheckCodeDialog;
    private CompleteDialog mCompleteDialog;//完成

    //当前定位坐标
    private double currentLat, currentLon;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which matches neither case, leaving the title null and the map
        // with nothing drawn.
        order_type = getIntent().getIntExtra("order_type", 0);
        switch (order_type) {
            case 5:
                title = "万能帮";
                break;
            case 6:
                title = "代驾";
                break;
        }
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle(title);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setRightText("订单详情");
        mBaseTitle.setSildeTextColor(R.color.black_normal);

        order_no = getIntent().getStringExtra("order_no");
        mOrderDetailBean = new OrderDetailBean();
        // The detail request is sent before the map and location client exist. The reply can
        // arrive before or after the first fix, and both paths check for the other before drawing.
        getOrderDetailPost();
        getPersimmions();
        initMap();
        mCheckCodeDialog = new CheckCodeDialog(this);
        mCheckCodeDialog.setOnCheckCodeItemClickListener(this);
        mCompleteDialog = new CompleteDialog(this);
    }

    //获取订单详情
    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(HelpActivity.this, "token"));
        map.put("order_no", order_no);
        // Request id 19 ties this call to its handler in httpCallBack.
        post(19, "https://app.example/rider/Order/orderInfo", map);
    }

    //设置订单节点
    private void setOrderFlowStatePost() {
        // The increment happens before posting, so the server receives the next state. For
        // example, if flowState is 2, then 3 is sent; if the request fails, handler 25 sets it
        // back to 2.
        flowState += 1;
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(HelpActivity.this, "token"));
        map.put("order_no", mOrderDetailBean.getOrder_no());
        map.put("flow_state", String.valueOf(flowState));
        post(25, "https://app.example/rider/Order/flowState", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        switch (requestId) {
            case 19:
                if (responseCode == 900) {
                    // Order number and type are stored first. The location listener checks
                    // getOrder_no for null to learn whether the detail has loaded, so this also
                    // marks the detail as ready.
                    mOrderDetailBean.setOrder_no(order_no);
                    mOrderDetailBean.setOrder_type(order_type);
                    // Type 5 responses carry only a single help location, while type 6 responses
                    // carry start and end points, distance and a second phone. Each type is parsed
                    // into its own bean and copied into the shared OrderDetailBean.
                    switch (order_type) {
                        case 5:
                            BwpdBean mBwpdBean = JsonUtil.fromJson(returnStr, new TypeReference<BwpdBean>() {
                            });
                            mOrderDetailBean.setStartAddress(mBwpdBean.getOrder_info().getAddress());
                            mOrderDetailBean.setStartLat(mBwpdBean.getOrder_info().getLat());
                            mOrderDetailBean.setStartLon(mBwpdBean.getOrder_info().getLon());
                            mOrderDetailBean.setStartTime(mBwpdBean.getOrder_info().getUu_time());
                            mOrderDetailBean.setFlow_state(mBwpdBean.getFlow_state());
                            mOrderDetailBean.setPhone(mBwpdBean.getOrder_info().getMobile());
                            mOrderDetailBean.setRemark(mBwpdBean.getOrder_info().getContent());
                            mOrderDetailBean.setIs_yuyue(mBwpdBean.getIs_yuyue());
                            startLat = mOrderDetailBean.getStartLat();
                            startLon = mOrderDetailBean.getStartLon();
                            break;
                        case 6:
                            WnbDriverBean mWnbDriverBean = JsonUtil.fromJson(returnStr, new TypeReference<WnbDriverBean>() {
                            });
                            mOrderDetailBean.setStartAddress(mWnbDriverBean.getOrder_info().getStart_address());
                            mOrderDetailBean.setEndAddress(mWnbDriverBean.getOrder_info().getEnd_address());
                            mOrderDetailBean.setStartLat(mWnbDriverBean.getOrder_info().getStart_lat());
                            mOrderDetailBean.setEndLat(mWnbDriverBean.getOrder_info().getEnd_lat());
                            mOrderDetailBean.setStartLon(mWnbDriverBean.getOrder_info().getStart_lon());
                            mOrderDetailBean.setEndLon(mWnbDriverBean.getOrder_info().getEnd_lon());
                            mOrderDetailBean.setDistance(mWnbDriverBean.getOrder_info().getDistance());
                            mOrderDetailBean.setStartTime(mWnbDriverBean.getOrder_info().getHelp_time());
                            mOrderDetailBean.setFlow_state(mWnbDriverBean.getFlow_state());
                            mOrderDetailBean.setPhone(mWnbDriverBean.getMember_mobile());
                            mOrderDetailBean.setEndPhone(mWnbDriverBean.getOrder_info().getEnd_mobile());
                            mOrderDetailBean.setRemark(mWnbDriverBean.getOrder_info().getContent());
                            mOrderDetailBean.setIs_yuyue(mWnbDriverBean.getIs_yuyue());
                            startLat = mOrderDetailBean.getStartLat();
                            startLon = mOrderDetailBean.getStartLon();
                            endLat = mOrderDetailBean.getEndLat();
                            endLon = mOrderDetailBean.getEndLon();
                            break;
                    }
                    // The start address and, for type 6 only, the end address are both rewritten
                    // by AppUtils.getDetailAddress before being shown.
                    mOrderDetailBean.setStartAddress(AppUtils.getDetailAddress(mOrderDetailBean.getStartAddress()));
                    if (order_type == 6) {
                        mOrderDetailBean.setEndAddress(AppUtils.getDetailAddress(mOrderDetailBean.getEndAddress()));
                    }
                    addressView.setText(mOrderDetailBean.getStartAddress());
                    // The start time is seconds held as a string. It is parsed as a double, cast
                    // to long and multiplied by 1000 for milliseconds; for example, "1500000000"
                    // becomes 1500000000000.
                    timeView.setText(TimeUtil.format((long) Double.parseDouble(mOrderDetailBean.getStartTime()) * 1000, "yyyy-MM-dd HH:mm"));
                    remarkView.setText(mOrderDetailBean.getRemark());

                    // The server's flow state replaces the local one, and setStatus then updates
                    // the button text and hint to match it.
                    flowState = mOrderDetailBean.getFlow_state();
                    //根据订单状态，设置提示和下一步按钮
                    setStatus();
                    // If the first fix came in earlier, the listener found no order number and
                    // skipped drawing, so the route is drawn here instead.
                    if (hasFirstLocation) {
                        setLineView();
                    }
                } else {
                    showToast(returnStr);
                }
                break;
            case 25:
                if (responseCode == 900) {
                    //设置当前节点任务
                    setStatus();
                } else {
                    flowState -= 1;
                    showToast(returnStr);
                }
                break;
            case 27:
                if (responseCode == 900) {
                    // After the completion code is sent, the code dialog is shown so the rider can
                    // enter it, and CodeSuccessEvent is broadcast on EventBus.
                    mCheckCodeDialog.show();
                    EventBus.getDefault().post(new CodeSuccessEvent());
                } else {
                    showToast(returnStr);
                }
                break;
            case 28:
                // flowState is now 6. setStatus is not called here, so the screen stays open
                // behind the completion dialog, and the back-key handler closes it.
                if (responseCode == 900) {
                    mCheckCodeDialog.dismiss();
                    mCompleteDialog.show();
                    mCompleteDialog.setInfo(order_no, returnStr);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refresh", true);
                    EventBus.getDefault().post(bundle);
                } else {
                    // On failure the dialog is shown again for another try, and flowState goes
                    // back to 5 so the next check sends 6 again.
                    mCheckCodeDialog.show();
                    showToast(returnStr);
                    flowState -= 1;
                }
                break;
            case 47:
                if (responseCode == 900) {
                    // A successful transfer to another rider closes this screen.
                    finish();
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }


    @Override
    public void onCheckCodeItemClick(String code) {
        // An empty code is treated as a request to send the code, and a non-empty one is submitted
        // for checking.
        if (!TextUtils.isEmpty(code)) {
            checkCodePost(code);
        } else {
            sendCodePost();
        }
    }

    //能否开始服务
    private boolean canStart() {
        // Only booked orders (is_yuyue "1") that have a start time are restricted; every other
        // order can start at once.
        boolean can_start = true;
        // Both sides are compared in whole minutes since the epoch.
        long c_time = (System.currentTimeMillis() / 1000) / 60;
        if ("1".equals(mOrderDetailBean.getIs_yuyue()) && !TextUtils.isEmpty(mOrderDetailBean.getStartTime())) {
            // Start is allowed from 30 minutes before the booked time. For example, a start time
            // of 7200 s gives 120 min, minus 30 is 90; at minute 80 the order cannot start, and at
            // minute 95 it can. The time is parsed with Long.parseLong here, unlike the Double
            // parse used for display.
            if ((Long.parseLong(mOrderDetailBean.getStartTime()) / 60) - 30 > c_time) {
                can_start = false;
            } else {
                can_start = true;
            }
        }
        return can_start;
    }

    @OnClick({R.id.call_view, R.id.tv_zhuandan, R.id.start_view, R.id.location_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_view:
                // The order's start point is passed as the first destination and its end point as
                // the second; for type 5 the end values are the bean's unset defaults.
                startActivity(new Intent(HelpActivity.this, LocationActivity.class)
                        .putExtra("endLat", mOrderDetailBean.getStartLat())
                        .putExtra("endLon", mOrderDetailBean.getStartLon())
                        .putExtra("endAddress", mOrderDetailBean.getStartAddress())
                        .putExtra("endLat2", mOrderDetailBean.getEndLat())
                        .putExtra("endLon2", mOrderDetailBean.getEndLon())
                        .putExtra("endAddress2", mOrderDetailBean.getEndAddress()));
                break;
            case R.id.start_view:
                // Two checks come before any state change: the booking window must be open, and
                // flowState 0 means the customer has not yet been called, which only the call
                // button advances.
                if (!canStart()) {
                    showToast("订单时间还未到，请耐心等待呦～");
                    return;
                }
                if (flowState == 0) {
                    showToast("请先致电下单人");
                    return;
                }
                // States 1 to 3 advance straight away. State 4 (ending the help) asks for
                // confirmation first, and state 5 or higher does nothing here.
                if (flowState < 5) {
                    //结束帮忙前需确认
                    if (flowState == 4) {
                        AlertDialog.Builder adialog = new AlertDialog.Builder(HelpActivity.this)
                                .setTitle("提示")
                                .setMessage("您确认已经结束？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        setOrderFlowStatePost();
                                    }
                                });
                        adialog.show();
                    } else {
                        setOrderFlowStatePost();
                    }

                }
                break;
            case R.id.tv_zhuandan:
                // Confirming the transfer sends request 47; cancelling does nothing.
                AlertDialog.Builder adialog = new AlertDialog.Builder(HelpActivity.this)
                        .setTitle("确认转单?")
                        .setMessage("接单3分钟内转单不扣费，超过三分钟将扣3元")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeOrderRider();
                            }
                        });
                adialog.show();
                break;
            case R.id.call_view:
                // The first call moves the order from state 0 to 1 on the server. The dial happens
                // right away and does not wait for that reply.
                if (flowState == 0) {
                    setOrderFlowStatePost();
                }
                AtyUtils.callPhone(HelpActivity.this, mOrderDetailBean.getPhone());
                break;
        }
    }

    //转单接口
    private void changeOrderRider() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(HelpActivity.this, "token"));
        map.put("order_no", order_no);
        // Request id 47 is handled in httpCallBack, where success finishes the activity.
        post(47, "https://app.example/rider/Order/changeRider", map);
    }

    //设置订单显示状态
    private void setStatus() {
        // Maps each flow state to the action button text and top hint. States 0 and 1 show the
        // same labels, and states 5 and 6 also trigger actions.
        switch (flowState) {
            case 0:
                startView.setText("现在出发");
                topToastView.setText("请在抢单后10分钟内与客户联系");
                break;
            case 1:
                startView.setText("现在出发");
                topToastView.setText("请在抢单后10分钟内与客户联系");
                break;
            case 2:
                startView.setText("我已到达指定地点");
                topToastView.setText("请立即前往帮忙地址");
                break;
            case 3:
                // From state 3 on, a type 6 order shows its end address instead of the start
                // address.
                if (order_type == 6) {
                    addressView.setText(mOrderDetailBean.getEndAddress());
                }
                startView.setText("开始帮忙");
                topToastView.setText("开始帮忙前，请认真检查仪容仪表");
                break;
            case 4:
                startView.setText("结束帮忙");
                topToastView.setText("记得对被帮忙人说：欢迎下次继续使用星河快送骑手服务");
                break;
            case 5:
                startView.setText("帮忙已结束");
                topToastView.setText("记得对被帮忙人说：欢迎下次继续使用星河快送骑手服务");
                // Reaching state 5 sends the check request at once with a fixed code. That request
                // raises flowState to 6, and its handler shows the completion dialog or, on
                // failure, the code dialog.
                checkCodePost("1234");
                break;
            case 6:
                // State 6 closes the screen; it is reached when the loaded order is already in
                // that state.
                finish();
                showToast("订单已完成");
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The title bar's right text opens the full order detail for the same order number.
        if (v.getId() == R.id.tv_right) {
            startActivity(new Intent(HelpActivity.this, TaskDetailActivity.class).putExtra("order_no", order_no));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 根据订单类型显示路线或标记
     */
    public void setLineView() {
        // Type 5 has only one point, so it gets a marker; type 6 clears earlier overlays and asks
        // for a walking route, which is drawn later in mOnGetRoutePlanResultListener.
        switch (order_type) {
            case 5:
                noLineView(getBitmapDescriptor(R.mipmap.start, "帮"));
                break;
            case 6:
                mBaiduMap.clear();
                searchLine();
                break;
        }
    }

    //无终点
    private void noLineView(BitmapDescriptor bitmap) {
        // Centres the map on the order's start point at zoom 17 and adds a single marker there;
        // nothing happens if the map has no status yet.
        if (mBaiduMap.getMapStatus() != null) {
            LatLng l = new LatLng(startLat, startLon);
            MapStatus mMapStatus = new MapStatus.Builder().target(l).zoom(17).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                    .newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
            OverlayOptions ooa = new MarkerOptions()
                    .position(l)
                    .icon(bitmap)
                    .zIndex(17)
                    .draggable(true);
            mBaiduMap.addOverlay(ooa);
        }
    }

    //动画
    public void setLevel() {
        // Builds bounds from the start and end points and animates the camera to fit them. The
        // height passed is 150 px less than the view, which leaves extra margin. This runs after
        // the overlay's own zoomToSpan, so its animation sets the final view.
        List<LatLng> points = new ArrayList<LatLng>();
        points.add(new LatLng(startLat, startLon));
        points.add(new LatLng(endLat, endLon));
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : points) {
            builder.include(latLng);
        }
        LatLngBounds latlngBounds = builder.build();
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngBounds(latlngBounds
                        , mMapView.getWidth()
                        , mMapView.getHeight() - 150);
        mBaiduMap.animateMapStatus(u);
    }

    //////////////////////////其他方法////////////////////////////
    //发送验证码
    private void sendCodePost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(HelpActivity.this, "token"));
        map.put("order_no", order_no);
        // Request id 27; on success the handler opens the code dialog.
        post(27, "https://app.example/rider/Order/sendOverCode", map);
    }

    //检查验证码
    private void checkCodePost(String code) {
        // The increment is reversed in handler 28 if the server rejects the code.
        flowState += 1;
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(HelpActivity.this, "token"));
        map.put("order_no", order_no);
        map.put("code", code);
        post(28, "https://app.example/rider/Order/checkOverCode", map);
    }

    /**
     * 获取百度Map
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        // Removes the map view's child at index 1, so this relies on the map view's child order.
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false);
        mLocationClient = new LocationClient(getApplicationContext());
        // The listener is registered before start so the first fix is not missed.
        mLocationClient.registerLocationListener(mListener);
        initLocation();
        mLocationClient.start();

        //显示定位标志
        mBaiduMap.setMyLocationEnabled(true);
        currentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(currentMode, true, currentMarker));

        //初始化路线搜索
        mSearch = RoutePlanSearch.newInstance();

    }

    /**
     * 配置定位参数
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
        // A scan span of 0 asks for a single fix; the listener also ignores every fix after the
        // first.
        option.setScanSpan(0);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);// 可选，默认false，设置是否使用gps
        option.setLocationNotify(true);// 可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);// 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);// 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);// 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);// 可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    /**
     * 百度定位监听
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Server-error fixes are ignored, so a later valid fix can still count as the first
            // one.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                if (hasFirstLocation) {
                    return;
                }
                hasFirstLocation = true;
                currentLat = location.getLatitude();
                currentLon = location.getLongitude();

                LatLng currentLatLng = new LatLng(currentLat, currentLon);
                MapStatus mMapStatus = new MapStatus.Builder().target(currentLatLng)
                        .zoom(17).build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                mBaiduMap.setMapStatus(mMapStatusUpdate);
                // Draws only if the order detail has already loaded; otherwise the detail handler
                // draws once it arrives.
                if (mOrderDetailBean.getOrder_no() != null) {
                    setLineView();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates are stopped when the screen is no longer visible; nothing here restarts
        // them in onResume.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view, route search and location client created in initMap and
        // unregisters from EventBus.
        MapView.setMapCustomEnable(false);
        mMapView.onDestroy();
        mSearch.destroy();
        mLocationClient.stop();
        EventBus.getDefault().unregister(this);
    }

    //搜索路线结果
    OnGetRoutePlanResultListener mOnGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {

        }

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            // Any non-success result shows a toast. An ambiguous address also gets a second toast
            // with the suggested start and end nodes, and then the method returns.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                showToast("抱歉，未找到结果");
            }
            if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                SuggestAddrInfo suggestAddrInfo = result.getSuggestAddrInfo();
                showToast("你好，请检查起点或终点信息，建议输入起点为：" + suggestAddrInfo.getSuggestStartNode() + "建议输入终点为：" + suggestAddrInfo.getSuggestEndNode());
                return;
            }
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getRouteLines().size() < 1) {
                    Log.d("route result", "结果数<0");
                    return;
                }
                long arrivalSeconds = System.currentTimeMillis() / 1000;
                // Distance is in metres. Whole kilometres are truncated before multiplying: 2500 m
                // becomes 2 km, giving 2*3+17 = 23 minutes, and 800 m gives 17 minutes.
                double distance = result.getRouteLines().get(0).getDistance();
                // 预计用时（分钟）：每公里3分钟，另加17分钟
                long time = (long) (distance / 1000) * 3 + 17;
                String str;//步行路径
                // The arrival time is now plus the estimate. For example, 23 minutes adds 1380 s,
                // which is then formatted as HH:mm. The text is built here but not shown in this
                // method.
                arrivalSeconds += (time * 60);
                // Distances of 1 km or more are shown in kilometres and shorter ones in metres.
                if (distance >= 1000) {
                    str = "订单距离" + AppUtils.doubleToString((distance / 1000)) + "公里，预计 " + TimeUtil.format(arrivalSeconds * 1000, "HH:mm") + "到达";
                } else {
                    str = "订单距离" + AppUtils.doubleToString((distance)) + "米，预计 " + TimeUtil.format(arrivalSeconds * 1000, "HH:mm") + "到达";
                }
                // Only the first route line is drawn. The overlay becomes the map's marker-click
                // listener and uses freshly built start and end marker bitmaps.
                WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                String startName = "起", endname = "止";
                overlay.setData(result.getRouteLines().get(0), getBitmapDescriptor(R.mipmap.start, startName), getBitmapDescriptor(R.mipmap.end, endname));
                overlay.addToMap();
                overlay.zoomToSpan();
                overlay.setBitMap(getBitmapDescriptor(R.mipmap.start, startName), getBitmapDescriptor(R.mipmap.end, endname));
                setLevel();
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult result) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {

        }
    };

    //搜索路线
    private void searchLine() {
        LatLng startLatLng = new LatLng(startLat, startLon);
        LatLng endLatLng = new LatLng(endLat, endLon);
        // The result listener is attached before each search; the walking route runs from the
        // order's start to its end point.
        mSearch.setOnGetRoutePlanResultListener(mOnGetRoutePlanResultListener);
        PlanNode stNode = PlanNode.withLocation(startLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);
        mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
    }

    //返回marker
    public BitmapDescriptor getBitmapDescriptor(int imageResurce, String text) {
        // Inflates the marker layout, puts the given image and label into it, renders the view
        // into a bitmap and wraps it for the map. Each call builds a new bitmap.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_location, null);
        ImageView imageview = (ImageView) view.findViewById(R.id.imageview);
        TextView textview = (TextView) view.findViewById(R.id.textview);
        imageview.setBackgroundResource(imageResurce);
        textview.setText(text);
        Bitmap bitmap = Utils.getViewBitmap(view);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * 防返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed. It closes the screen only while the completion dialog
        // is showing, so the rider cannot leave mid-order this way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mCompleteDialog.isShowing()) {
                mCompleteDialog.dismiss();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
