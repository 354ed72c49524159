/*
 * Shows one delivery order's details to a rider and lets the rider claim it. On start it reads the
 * order number and type from the launching intent, starts a one-shot Baidu location fix, and posts
 * a detail request whose response is parsed into a BwmBean that fills the views, the detail list
 * and the start and end coordinates. Those coordinates drive the map: a nearby-purchase order, or
 * one without all-positive coordinates, shows only the destination marker; otherwise a walking or
 * driving route search runs and its callback draws the route with a distance and time estimate.
 * Confirming posts a claim request, and on success the screen broadcasts a refresh over EventBus
 * and opens TaskActivity.
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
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
import com.bravaren.jiujiurider.bean.BwmBean;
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

public class BWMOrderActivity extends BaseActivity {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.order_no_view)
    TextView orderNoView;
    @BindView(R.id.type_view)
    TextView typeView;
    @BindView(R.id.m_map_view)
    TextureMapView mMapView;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.start_circle_view)
    TextView startCircleView;
    @BindView(R.id.start_address_view)
    TextView startAddressView;
    @BindView(R.id.split_view)
    View splitView;
    @BindView(R.id.end_circle_view)
    TextView endCircleView;
    @BindView(R.id.end_address_view)
    TextView endAddressView;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.price_view)
    TextView priceView;
    @BindView(R.id.sure_view)
    TextView sureView;

    /**
     * Read from the intent with a default of 0 and only passed on to TaskActivity after a
     * successful claim.
     */
    private int order_type;
    /**
     * Sent with both the detail and claim requests and forwarded to TaskActivity, so it must be
     * present in the launching intent.
     */
    private String order_no;
    /**
     * Stays null until the detail response parses; the location listener checks it so the first
     * fix only moves the camera while no order has been shown.
     */
    private BwmBean mBwmBean;
    private OrderDetailAdapter mOrderDetailAdapter;
    private BaiduMap mBaiduMap;
    @BindView(R.id.add_price_view)
    TextView addPriceView;
    @BindView(R.id.order_time_view)
    TextView orderTimeView;
    private RoutePlanSearch mSearch;
    /**
     * The four coordinates keep their default 0 until setInfo copies them from the order, and are
     * then read by setLineView, searchLine and setLevel.
     */
    private double startLat;
    private double startLon;
    private double endLat;
    private double endLon;
    @BindView(R.id.order_date_type)
    TextView orderDateType;
    @BindView(R.id.service_view)
    TextView serviceView;
    private MyLocationConfiguration.LocationMode currentMode;
    //声明百度定位Client
    private LocationClient mLocationClient = null;
    //设置当前定位自定义标识
    private BitmapDescriptor currentMarker = null;
    /**
     * This is true until the first valid location arrives before the order details.
     */
    private boolean isFirstLocation = true;
    @BindView(R.id.distance_view)
    TextView distanceView;

    /**
     * Set by setInfo before it calls setLineView, which then skips the route search and marks only
     * the destination.
     */
    private boolean isJJGM = false;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_bwm_order);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        // A missing order_type extra falls back to 0.
        order_type = getIntent().getIntExtra("order_type", 0);
        order_no = getIntent().getStringExtra("order_no");
        // The map and location client are set up before the detail request is sent, so mBaiduMap
        // and mSearch already exist when the response draws the route.
        getPersimmions();
        initMap();
        mOrderDetailAdapter = new OrderDetailAdapter(this);
        listview.setAdapter(mOrderDetailAdapter);
        getOrderDetailPost();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Request id 19 routes the reply to the detail branch of httpCallBack.
     */
    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(19, "https://api.example/rider/Order/orderInfo", map);
    }

    /**
     * The progress dialog opened here is dismissed by httpCallBack, which cancels it on every
     * reply whatever the request id.
     */
    private void receiveOrderPost() {
        showProgressDialog("抢单中，请耐心等待....");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(22, "https://api.example/rider/Order/enroll", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        switch (requestId) {
            case 19:
                if (responseCode == 900) {
                    mBwmBean = JsonUtil.fromJson(returnStr, new TypeReference<BwmBean>() {
                    });
                    // An unparsable body leaves the views and list untouched without a message;
                    // only a non-900 code shows the returned text as a toast.
                    if (mBwmBean == null) return;
                    setInfo();
                    mOrderDetailAdapter.setInfoList(mBwmBean.getOrder_key_value());
                } else {
                    showToast(returnStr);
                }
                break;
            // The claim reply: on 900 a Bundle with refresh=true goes out on EventBus for any
            // subscriber, this screen closes, and TaskActivity opens with the same order number
            // and type.
            case 22:
                if (responseCode == 900) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refresh", true);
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
                break;
        }
    }

    /**
     * Fills every view from mBwmBean; the map is redrawn only when order_info is present, and the
     * type label and order number are set in either case.
     */
    private void setInfo() {
        // Starts from the order type text and, when the info has non-empty content, gets ":" plus
        // that content appended before it is shown at the end.
        String orderTypeText = mBwmBean.getOrder_type();
        priceView.setText("¥" + mBwmBean.getPrice());
        // Only the exact string "1" selects the appointment-time label; any other value, including
        // null, selects the order-time label.
        if ("1".equals(mBwmBean.getIs_yuyue())) {
            orderDateType.setText("预约时间");
        } else {
            orderDateType.setText("订单时间");

        }
        if (mBwmBean.getOrder_info() != null) {
            BwmBean.OrderInfoBean mOrderInfoBean = mBwmBean.getOrder_info();
            if (!TextUtils.isEmpty(mOrderInfoBean.getContent())) {
                orderTypeText += ":" + mOrderInfoBean.getContent();
            }
            startLat = mOrderInfoBean.getBuy_lat();
            startLon = mOrderInfoBean.getBuy_lon();
            endLat = mOrderInfoBean.getLat();
            endLon = mOrderInfoBean.getLon();

            // The cast binds to the parsed double before the multiply, so a buy_time of "12.9"
            // becomes 12 and then 12000 milliseconds; a null or non-numeric buy_time makes
            // Double.parseDouble throw.
            orderTimeView.setText(TimeUtil.format((long) Double.parseDouble(mOrderInfoBean.getBuy_time()) * 1000, "yyyy-MM-dd HH:mm"));

            // A buy address of "0", absent, empty, or containing "就近购买" is treated as nearby
            // purchase. The flag set here is read by setLineView below, so it must be assigned
            // before that call.
            if (!"0".equals(mOrderInfoBean.getBuy_address()) && !TextUtils.isEmpty(mOrderInfoBean.getBuy_address()) && !mOrderInfoBean.getBuy_address().contains("就近购买")) {
                startAddressView.setText(AppUtils.getDetailAddress(mOrderInfoBean.getBuy_address()));
                isJJGM = false;
            } else {
                startAddressView.setText("骑手就近购买");
                isJJGM = true;
            }

            // The delivery address is always shown, even for nearby-purchase orders.
            endAddressView.setText(AppUtils.getDetailAddress(mOrderInfoBean.getAddress()));

            setLineView();
            // The extra service label is visible only when is_box is exactly "1".
            if ("1".equals(mOrderInfoBean.getIs_box())) {
                serviceView.setVisibility(View.VISIBLE);
            } else {
                serviceView.setVisibility(View.GONE);
            }
        }
        typeView.setText(orderTypeText);
        orderNoView.setText(mBwmBean.getOrder_no());
    }

    private void initMap() {

        mBaiduMap = mMapView.getMap();
        mMapView.removeViewAt(1);
        //隐藏缩放控件
        mMapView.showZoomControls(false);

        // The application context is used so the location client does not hold on to this
        // activity.
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(mListener);
        //注册监听函数
        initLocation();
        mLocationClient.start();
        // Turning on the my-location layer lets the map show the fixes reported to the listener
        // below.
        mBaiduMap.setMyLocationEnabled(true);
        currentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(currentMode, true, currentMarker));
        // 初始化搜索模块
        mSearch = RoutePlanSearch.newInstance();

    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy
        );//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(0);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Releases the map view, the route search and the location client; the client is stopped here
     * again after onStop, and its listener is unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 设置底图截图是否启用，默认不启用。
        MapView.setMapCustomEnable(false);
        mMapView.onDestroy();
        mSearch.destroy();
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(mListener);
    }

    /**
     * Receives the asynchronous route results from searchLine; only the walking and driving
     * callbacks act, since only those searches are started.
     */
    OnGetRoutePlanResultListener mOnGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {

            // A failed or missing result hides the distance text that setLineView made visible
            // right after starting the search.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                distanceView.setVisibility(View.GONE);
            }
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                // An empty route list returns early, leaving the distance text visible but with
                // whatever text it had before.
                if (result.getRouteLines().size() < 1) {
                    Log.d("route result", "结果数<0");
                    return;
                }
                distanceView.setVisibility(View.VISIBLE);

                double distance = (result.getRouteLines().get(0)).getDistance();
                // Estimate is 17 minutes for the first kilometre plus 3 per further kilometre,
                // rounded up: 2500 m gives 17 + 1.5 × 3 = 21.5, shown as 22 minutes.
                double estimatedMinutes = 17 + (((distance / 1000) - 1) * 3);
                long glTime = (long) Math.ceil(estimatedMinutes);
                String distanceReString = "";
                // Under 1000 m the distance is shown in metres and the time is fixed at 17
                // minutes, since the formula would go below 17 there.
                if (distance >= 1000) {
                    distanceReString = "订单距离" + AppUtils.doubleToString(distance / 1000) + "公里，"
                            + " 大约需要" + (glTime) + "分钟";
                } else {
                    distanceReString = "订单距离" + AppUtils.doubleToString(distance) + "米，" + "大约需要17分钟";
                }


                distanceView.setText(distanceReString);

                WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
                // The overlay is registered as the map's marker-click listener, replacing any
                // earlier one.
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(result.getRouteLines().get(0), getBitmapDescriptor(R.mipmap.start, "买"), getBitmapDescriptor(R.mipmap.end, "收"));
                overlay.addToMap();
                overlay.zoomToSpan();
                overlay.setBitMap(getBitmapDescriptor(R.mipmap.start, "买"), getBitmapDescriptor(R.mipmap.end, "收"));
                // Runs after zoomToSpan, so the final framing is the animated bounds of the start
                // and end points.
                setLevel();
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        // Driving results are only requested for long distances, so the text always uses
        // kilometres and passes the minute estimate as seconds to TimeUtil.formatSeconds with day,
        // hour and minute units.
        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                distanceView.setVisibility(View.GONE);
            }
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getRouteLines().size() < 1) {
                    Log.d("route result", "结果数<0");
                    return;
                }
                distanceView.setVisibility(View.VISIBLE);
                double distance = (result.getRouteLines().get(0)).getDistance();
                double estimatedMinutes = 17 + (((distance / 1000) - 1) * 3);
                long glTime = (long) Math.ceil(estimatedMinutes);
                String distanceReString = "订单距离" + AppUtils.doubleToString(distance / 1000) + "公里，"
                        + " 大约需要" + TimeUtil.formatSeconds(glTime * 60, "天", "小时", "分钟", "");


                distanceView.setText(distanceReString);
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                // Driving routes label the start marker "起" where walking routes use "买".
                overlay.setData(result.getRouteLines().get(0), getBitmapDescriptor(R.mipmap.start, "起"), getBitmapDescriptor(R.mipmap.end, "收"));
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

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Results with a null location or a server-error type are ignored, so the first-fix
            // flag stays set until a usable fix arrives.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                // The camera is centred on the rider only on the first fix and only before the order
                // is drawn, so GPS updates do not pull it away from the drawn route.
                if (isFirstLocation && mBwmBean == null) {
                    isFirstLocation = false;
                    LatLng ll = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatus mMapStatus = new MapStatus.Builder()
                            .target(ll)
                            .zoom(17)
                            .build();
                    // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    mBaiduMap.setMapStatus(mMapStatusUpdate);
                }

            }
        }


    };

    /**
     * Picks the travel mode from the straight-line distance AppUtils.getDistance reports; the
     * result is delivered to mOnGetRoutePlanResultListener, which is attached right before the
     * search starts.
     */
    private void searchLine() {


        LatLng begin = new LatLng(startLat, startLon);
        LatLng end = new LatLng(endLat, endLon);

        mSearch.setOnGetRoutePlanResultListener(mOnGetRoutePlanResultListener);

        PlanNode stNode = PlanNode.withLocation(begin);

        PlanNode enNode = PlanNode.withLocation(end);
        double distance = AppUtils.getDistance(startLat, startLon, endLat, endLon);
        // Drives only when that distance divided by 1000 exceeds 100; a value of 150000 gives 150
        // and a driving search, while 80000 gives 80 and a walking one.
        if ((distance / 1000) > 100) {
            mSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(stNode)
                    .to(enNode));
        } else {
            mSearch.walkingSearch((new WalkingRoutePlanOption())
                    .from(stNode)
                    .to(enNode));
        }
    }

    /**
     * Fits the camera to the rectangle spanning the start and end points, using the map view's
     * current width and its height less 100 as the area to fit into.
     */
    private void setLevel() {

        List<LatLng> points = new ArrayList<LatLng>();
        points.add(new LatLng(startLat, startLon));
        points.add(new LatLng(endLat, endLon));
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : points) {
            builder = builder.include(latLng);
        }
        LatLngBounds latlngBounds = builder.build();
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mMapView.getWidth(), mMapView.getHeight() - 100);
        mBaiduMap.animateMapStatus(u);
    }


    /**
     * Renders the marker layout with the given image and caption into a new bitmap on every call,
     * so each of the two calls per route draws its own icon.
     */
    public BitmapDescriptor getBitmapDescriptor(int imageResurce, String text) {
        View view = LayoutInflater.from(BWMOrderActivity.this).inflate(R.layout.layout_location, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        TextView textView = (TextView) view.findViewById(R.id.textview);


        imageView.setBackgroundResource(imageResurce);
        textView.setText(text);
        Bitmap bitmap = Utils.getViewBitmap(view);

        return BitmapDescriptorFactory.fromBitmap(bitmap);

    }

    /**
     * Back closes the screen without a request; confirm sends the claim request.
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
        }
    }

    /**
     * Binds the annotated views to this activity once the base class's onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Called from setInfo once the coordinates and isJJGM are set; clears every overlay first, so
     * calling it again does not stack markers or routes.
     */
    public void setLineView() {

        mBaiduMap.clear();
        // Nearby-purchase orders centre on the destination at zoom level 17 and mark only it,
        // returning before any route search.
        if (isJJGM) {
            LatLng ll = new LatLng(endLat,
                    endLon);
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(ll)
                    .zoom(17)
                    .build();
            // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mMapStatusUpdate);

            BitmapDescriptor bitmapDescriptor = getBitmapDescriptor(R.mipmap.end, "收");
            OverlayOptions ooa = new MarkerOptions().position(ll).icon(bitmapDescriptor)
                    .zIndex(17).draggable(true);

            mBaiduMap.addOverlay(ooa);
            return;
        }
        // A route is searched only when all four coordinates are greater than zero; a zero start
        // latitude, for example, falls through to the destination-only marker below.
        if (startLat > 0 && endLat > 0 && startLon > 0 && endLon > 0) {
            searchLine();
            // The distance text is shown as soon as the search starts; the result callback hides
            // it again if the search fails.
            distanceView.setVisibility(View.VISIBLE);
        } else {
            LatLng ll = new LatLng(endLat,
                    endLon);
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(ll)
                    .zoom(17)
                    .build();
            // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mMapStatusUpdate);

            BitmapDescriptor bitmapDescriptor = getBitmapDescriptor(R.mipmap.end, "收");
            OverlayOptions ooa = new MarkerOptions().position(ll).icon(bitmapDescriptor)
                    .zIndex(17).draggable(true);

            mBaiduMap.addOverlay(ooa);
        }
    }
}
