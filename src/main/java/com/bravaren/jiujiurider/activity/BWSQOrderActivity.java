/*
 * Shows one delivery order's details to a rider and lets the rider take the order. initData reads
 * the order number from the intent and posts request 19. httpCallBack parses the answer into a
 * BwsqBean, and setInfo fills the views and stores both endpoints. setLineView then clears the map
 * and asks RoutePlanSearch for a walking or driving route, and the route listener draws it, writes
 * the distance and time estimate, and frames both points. The confirm button posts request 22;
 * when it succeeds, an EventBus refresh bundle is posted and TaskActivity opens.
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.TimeUtil;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.adapter.OrderDetailAdapter;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.BwsqBean;
import com.bravaren.jiujiurider.third.baidu.utils.DrivingRouteOverlay;
import com.bravaren.jiujiurider.third.baidu.utils.WalkingRouteOverlay;
import com.bravaren.jiujiurider.utils.AppUtils;
import com.bravaren.jiujiurider.utils.Utils;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;
import com.bravaren.jiujiurider.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BWSQOrderActivity extends BaseActivity {


    /**
     * Shows the key/value rows from getOrder_key_value in the list. It is attached to the list
     * before the detail request so the response can fill it.
     */
    private OrderDetailAdapter mOrderDetailAdapter;
    /**
     * Stays null until request 19 parses successfully; setInfo dereferences it without a check, so
     * it is only called after the null test in httpCallBack.
     */
    private BwsqBean mBwsqBean;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, or the @BindView ids would not resolve
        // to views.
        setContentView(R.layout.activity_bwqs_order);
        ButterKnife.bind(this);
    }

    /**
     * Read from the "order_type" extra with default 0. A value of 2 labels the start marker "送"
     * and any other value labels it "取". It is forwarded unchanged to TaskActivity.
     */
    private int order_type;
    /**
     * Sent with both the detail and the enroll request and forwarded to TaskActivity; it is null
     * if the intent lacks the extra.
     */
    private String order_no;

    @Override
    protected void initData() {
        order_type = getIntent().getIntExtra("order_type", 0);
        order_no = getIntent().getStringExtra("order_no");
        mOrderDetailAdapter = new OrderDetailAdapter(this);
        listview.setAdapter(mOrderDetailAdapter);
        // The answer to this request is handled in httpCallBack under requestId 19, which in turn
        // draws the route on the map set up by initMap.
        getOrderDetailPost();
        getPersimmions();//获取权限
        initMap();
    }

    /**
     * The id 19 is what routes the response to the detail branch of httpCallBack, so it must match
     * there.
     */
    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(19, "https://app.example/rider/Order/orderInfo", map);
    }

    /**
     * Requires mBwsqBean to be non-null. Views whose source value is empty keep their layout text.
     * For example, an order type "A" with content "B" shows "A:B", while an empty content leaves
     * just "A".
     */
    private void setInfo() {
        if (order_type == 2) {
            startCircleView.setText("送");
        } else {
            startCircleView.setText("取");
        }
        // Only the exact string "1" switches the label to the reservation wording; null or any
        // other value gives the order-time wording.
        if("1".equals(mBwsqBean.getIs_yuyue())){
            orderDateType.setText("预约时间");
        }else{
            orderDateType.setText("订单时间");
        }

        String orderTypeText = mBwsqBean.getOrder_type();
        priceView.setText("¥" + mBwsqBean.getPrice());
        if (mBwsqBean.getOrder_info() != null) {
            BwsqBean.OrderInfoBean mOrderInfoBean = mBwsqBean.getOrder_info();
            if (!TextUtils.isEmpty(mOrderInfoBean.getContent())) {
                orderTypeText += ":" + mOrderInfoBean.getContent();
            }
            if ("1".equals(mOrderInfoBean.getIs_box())) {
                serviceView.setVisibility(View.VISIBLE);
            } else {
                serviceView.setVisibility(View.GONE);
            }

            // The insurance label has two fixed texts for "5" and "10"; any other value, e.g.
            // "20", shows as "20元". An empty value leaves the layout text untouched.
            if (!TextUtils.isEmpty(mOrderInfoBean.getBao())) {
                String bao = mOrderInfoBean.getBao();
                if ("5".equals(bao)) {
                    addPriceView.setText("5元（最高赔付500元)");
                } else if ("10".equals(bao)) {
                    addPriceView.setText("10元（最高赔付1000元)");
                } else {
                    addPriceView.setText(mOrderInfoBean.getBao() + "元");
                }
            }

            startAddressView.setText(AppUtils.getDetailAddress(mOrderInfoBean.getSend_address()));
            endAddressView.setText(AppUtils.getDetailAddress(mOrderInfoBean.getGet_address()));

            // The coordinates must be stored before setLineView, because searchLine and setLevel
            // read these fields rather than the bean.
            startLat = mOrderInfoBean.getSend_lat();
            startLon = mOrderInfoBean.getSend_lon();
            endLat = mOrderInfoBean.getGet_lat();
            endLon = mOrderInfoBean.getGet_lon();
            // The time arrives as a numeric string in seconds. It is truncated to whole seconds
            // and scaled to milliseconds, e.g. "90.7" becomes 90 and then 90000 ms. A null or
            // non-numeric string makes parseDouble throw.
            orderTimeView.setText(TimeUtil.format(((long) Double.parseDouble(mOrderInfoBean.getSend_get_time())) * 1000, "yyyy-MM-dd HH:mm"));

            // This clears the map and starts an asynchronous route search, so initMap must already
            // have created mBaiduMap and mSearch.
            setLineView();

            if ("1".equals(mOrderInfoBean.getIs_box())) {
                serviceView.setVisibility(View.VISIBLE);
            } else {
                serviceView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mOrderInfoBean.getRemarks())) {
                remarkView.setText(mOrderInfoBean.getRemarks());
            }

            weightView.setText(mOrderInfoBean.getWeight() + "公斤");

        }
        // This is set outside the order_info block so the bare order type still shows when
        // order_info is null.
        typeView.setText(orderTypeText);
        orderNoView.setText(mBwsqBean.getOrder_no());

    }


    @Override
    protected void initEvent() {

    }

    /**
     * The progress dialog opened here is closed by cancelProgressDialog at the top of
     * httpCallBack. The id 22 selects the enroll branch.
     */
    private void receiveOrderPost() {
        showProgressDialog("抢单中，请耐心等待....");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(22, "https://app.example/rider/Order/enroll", map);
    }


    /**
     * Dispatches on the request id; 900 is the only response code treated as success, and any
     * other code shows returnStr as a toast. The dialog is cancelled for every response, including
     * request 19.
     */
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        if (requestId == 19) {
            if (responseCode == 900) {
                mBwsqBean = JsonUtil.fromJson(returnStr,
                        new TypeReference<BwsqBean>() {
                        });
                // If parsing yields null, the views simply keep their layout contents and no route
                // is drawn.
                if (mBwsqBean == null) {
                    return;
                }
                setInfo();
                mOrderDetailAdapter.setInfoList(mBwsqBean.getOrder_key_value());
            } else {
                showToast(returnStr);
            }
        } else if (requestId == 22) {
            if (responseCode == 900) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("refresh", true);
                // Subscribers receive a Bundle with "refresh" set to true. finish() only marks
                // this screen to close, so the startActivity call below still runs from it.
                EventBus.getDefault().post(bundle);
                finish();
                Intent mIntent = new Intent();
                mIntent.putExtra("order_no", order_no);
                mIntent.putExtra("order_type", order_type);
                mIntent.setClass(this, TaskActivity.class);
                startActivity(mIntent);
            } else {
                showToast(returnStr);
            }

        }
    }

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.order_no_view)
    TextView orderNoView;
    @BindView(R.id.order_time_view)
    TextView orderTimeView;
    @BindView(R.id.order_date_type)
    TextView orderDateType;

    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.type_view)
    TextView typeView;
    @BindView(R.id.service_view)
    TextView serviceView;
    @BindView(R.id.add_price_view)
    TextView addPriceView;
    @BindView(R.id.price_view)
    TextView priceView;
    @BindView(R.id.weight_view)
    TextView weightView;
    @BindView(R.id.remark_view)
    TextView remarkView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.start_address_view)
    TextView startAddressView;
    /**
     * Made visible by setLineView before any route arrives. It is hidden again if the route search
     * fails.
     */
    @BindView(R.id.distance_view)
    TextView distanceView;

    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.split_view)
    View splitView;

    @BindView(R.id.start_circle_view)
    TextView startCircleView;

    @BindView(R.id.end_address_view)
    TextView endAddressView;
    @BindView(R.id.end_circle_view)
    TextView endCircleView;
    /**
     * Receives the lifecycle calls forwarded in onResume, onPause and onDestroy.
     */
    @BindView(R.id.m_map_view)
    TextureMapView mMapView;


    /**
     * These stay 0.0 until setInfo copies them from order_info; searchLine and setLevel read them.
     */
    private double endLon;
    private double endLat;
    private double startLon;
    private double startLat;

    /**
     * Created in initMap. onStop null-checks it before stopping it, while onDestroy stops it and
     * unregisters the listener without a check.
     */
    private LocationClient mLocationClient = null;
    /**
     * Only the first usable fix moves the map. Fixes that are null or report a server error are
     * ignored, and later fixes are also ignored once isFirstLocation is false.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {

            //首次定位成功时，把地图移到当前位置
            if (location != null && location.getLocType() != BDLocation.TypeServerError && isFirstLocation) {
                // The flag is cleared before the camera moves, so any further callbacks leave the
                // framing from setLevel alone.
                isFirstLocation = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(17).build();//设置地图中心点以及地图缩放级别
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                mBaiduMap.setMapStatus(mMapStatusUpdate);
            }


        }

    };
    /**
     * Obtained from mMapView in initMap; the location listener, the route overlays and setLevel
     * all draw on it.
     */
    private BaiduMap mBaiduMap;
    private MyLocationConfiguration.LocationMode currentMode;
    private BitmapDescriptor currentMarker = null;
    /**
     * Set to true at construction and set to false after the first accepted fix; nothing resets
     * it.
     */
    private boolean isFirstLocation = true;
    /**
     * Created in initMap and destroyed in onDestroy; searchLine registers the result listener on
     * it before each search.
     */
    private RoutePlanSearch mSearch;

    /**
     * The listener and options are attached before mLocationClient.start, so the first request
     * already uses them. Showing the blue location dot depends on setMyLocationEnabled and the
     * configuration set below.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();

        //隐藏百度logo
        mMapView.removeViewAt(1);
        // 隐藏地图缩放控件
        mMapView.showZoomControls(false);

        //定位
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(mListener);
        /**
         * 设置地图可定位
         */
        initLocation();
        mLocationClient.start();
        mBaiduMap.setMyLocationEnabled(true);
        currentMode = MyLocationConfiguration.LocationMode.NORMAL;


        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(currentMode, true, currentMarker));


        // searchLine uses this instance, so a route can only be requested after this line has run.
        mSearch = RoutePlanSearch.newInstance();

    }

    /**
     * Must run before mLocationClient.start. With a scan span of 0 it asks for a single fix.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");
        //设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；

        option.setScanSpan(0);
        //设置发起定位请求的间隔，单位ms，0代表单次定位

        option.setIsNeedAddress(true);
        //设置是否需要地址信息

        option.setOpenGps(true);
        //设置是否使用gps

        option.setLocationNotify(true);
        //设置是否当GPS有效时按照1S/1次频率输出GPS结果

        option.setIsNeedLocationDescribe(true);
        //设置是否需要地址描述

        option.setIsNeedLocationPoiList(true);
        //设置是否需要周边POI信息

        option.setIgnoreKillProcess(false);
        //设置是否在stop的时候杀死定位进程

        option.SetIgnoreCacheException(false);
        //设置是否收集CRASH信息

        option.setEnableSimulateGps(false);
        //设置是否需要过滤GPS仿真结果

        mLocationClient.setLocOption(option);
    }

    /**
     * Forwards resume to the map view. It then clears the dim-behind flag and sets a translucent
     * pixel format for the window.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        getWindow().clearFlags((WindowManager.LayoutParams.FLAG_DIM_BEHIND));//取消设置窗口特性
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * Stops location updates whenever the screen is no longer visible; onDestroy stops it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mLocationClient != null)
            mLocationClient.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * MapView.setMapCustomEnable is a static call, so it affects custom styling for MapView in
     * general, not just this instance. The search object and the location listener are released
     * here as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MapView.setMapCustomEnable(false);
        mMapView.onDestroy();
        mSearch.destroy();
        mLocationClient.stop();
        //销毁监听服务
        mLocationClient.unRegisterLocationListener(mListener);
    }

    /**
     * The result comes back asynchronously through mOnGetRoutePlanResultListener.
     * AppUtils.getDistance is divided by 1000 and compared with 100 km: points 150 km apart use
     * driving, while points 3 km apart use walking.
     */
    private void searchLine() {
        LatLng starLatLng = new LatLng(startLat, startLon);                                              //起点
        LatLng endLatLng = new LatLng(endLat, endLon);
        mSearch.setOnGetRoutePlanResultListener(mOnGetRoutePlanResultListener);                           // 注册 搜索监听 监听线路规划的结果
        PlanNode stNode = PlanNode.withLocation(starLatLng);                                              //把起点传给路线规划
        PlanNode enNode = PlanNode.withLocation(endLatLng);

        // 直线距离超过100公里用驾车路线，否则用步行路线
        double distance = AppUtils.getDistance(startLat, startLon, endLat, endLon) / 1000;
        if ((distance) > 100) {
            mSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(stNode)
                    .to(enNode));
        } else {
            mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
        }
    }

    /**
     * Frames both endpoints; the height is reduced by 100 pixels to leave a margin, e.g. an
     * 1080x1920 view fits the bounds into 1080x1820. Because it runs after the overlay's
     * zoomToSpan, this animation sets the final view.
     */
    private void setLevel() {
        //多点自适应缩放级别

        List<LatLng> points = new ArrayList<LatLng>();
        //传入一个点的集合，多个点的自适应缩放级别的计算
        points.add(new LatLng(startLat, startLon));
        points.add(new LatLng(endLat, endLon));
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : points) {
            builder = builder.include(p);
        }
        LatLngBounds latlngBounds = builder.build();
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mMapView.getWidth(), mMapView.getHeight() - 100);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * Each call inflates a fresh layout_location view, sets the image as its background and the
     * text as its label, then renders it through Utils.getViewBitmap into a marker descriptor.
     */
    public BitmapDescriptor getBitmapDescriptor(int imageResurce, String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_location, null);
        ImageView imageView = view.findViewById(R.id.imageview);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        imageView.setBackgroundResource(imageResurce);
        textView.setText(text);
        Bitmap bitmap = Utils.getViewBitmap(view);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Only walking and driving searches are issued, so these two callbacks are the only ones with
     * bodies.
     */
    OnGetRoutePlanResultListener mOnGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            // On failure only the distance text is hidden; the map stays cleared, as setLineView
            // left it.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                distanceView.setVisibility(View.GONE);
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // When there are no route lines, the distance view stays visible as setLineView
                // left it, but its text is not updated.
                if (result.getRouteLines().size() < 1) {
                    Log.d("route result", "结果数<0");
                    return;
                }


                distanceView.setVisibility(View.VISIBLE);
                double distance = (result.getRouteLines().get(0)).getDistance();        //路线总距离（米）
                // Estimated minutes are 17 for the first kilometre plus 3 per extra kilometre,
                // rounded up: 3500 m gives (3.5−1)×3+17 = 24.5, so 25. Under 1000 m the text uses
                // metres and a fixed 17 minutes.
                double estimatedMinutes = (distance / 1000 - 1) * 3 + 17;
                long minutes = (long) Math.ceil(estimatedMinutes);
                String distanceStr = distance >= 1000 ? "订单距离" + AppUtils.doubleToString(distance / 1000) + "公里，"
                        + " 大约需要" + minutes + "分钟"
                        : "订单距离" + AppUtils.doubleToString(distance) + "米，"
                        + "大约需要17分钟";
                distanceView.setText(distanceStr);
                WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                // The start marker reuses the 送/取 label chosen in setInfo; the end marker is
                // always "收".
                overlay.setData((result.getRouteLines().get(0)), getBitmapDescriptor(R.mipmap.start, startCircleView.getText().toString()), getBitmapDescriptor(R.mipmap.end, "收"));                               //路线的解析

                overlay.addToMap();
                overlay.zoomToSpan();
                overlay.setBitMap(getBitmapDescriptor(R.mipmap.start, startCircleView.getText().toString()), getBitmapDescriptor(R.mipmap.end, "收"));

                // This runs last, so its two-point framing replaces the overlay's zoomToSpan.
                setLevel();
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                distanceView.setVisibility(View.GONE);
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getRouteLines().size() < 1) {
                    Log.d("route result", "结果数<0");
                    return;
                }


                distanceView.setVisibility(View.VISIBLE);
                double distance = (result.getRouteLines().get(0)).getDistance();        //路线总距离（米）
                // Uses the same estimate as the walking case but always in kilometres, with the
                // minutes split by TimeUtil.formatSeconds into 天/小时/分钟. For example, 150000 m
                // gives (150−1)×3+17 = 464 minutes, which is passed as 27840 seconds.
                double estimatedMinutes = (distance / 1000 - 1) * 3 + 17;
                long minutes = (long) Math.ceil(estimatedMinutes);
                String distanceStr = "订单距离" + AppUtils.doubleToString(distance / 1000) + "公里，"
                        + " 大约需要"+ TimeUtil.formatSeconds(minutes * 60, "天", "小时", "分钟", "");
                distanceView.setText(distanceStr);
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                // Unlike the walking route, the start marker here is always labelled "起", whatever
                // the order type.
                overlay.setData((result.getRouteLines().get(0)), getBitmapDescriptor(R.mipmap.start, "起"), getBitmapDescriptor(R.mipmap.end, "收"));                               //路线的解析

                overlay.addToMap();
                overlay.zoomToSpan();
                overlay.setBitMap(getBitmapDescriptor(R.mipmap.start, "起"), getBitmapDescriptor(R.mipmap.end, "收"));

                setLevel();
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    };


    /**
     * Back closes the screen without a request; the confirm button starts the enroll request
     * handled under id 22.
     */
    @OnClick({R.id.back_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.sure_view:
                receiveOrderPost();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity after the superclass's onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * mBaiduMap.clear removes any earlier route overlays before a new search. The distance view is
     * shown now and hidden later only if the search fails.
     */
    public void setLineView() {
        mBaiduMap.clear();
        searchLine();
        distanceView.setVisibility(View.VISIBLE);

    }
}
