/*
 * Shows one order's details fetched from the server, draws a planned route between its start and
 * end points on a Baidu map, and lets the rider claim the order. initData reads order_no and
 * order_type from the Intent and posts the detail request. httpCallBack parses the reply into
 * mWnbDriverBean, and setInfo fills the views, stores the endpoint coordinates and starts the
 * route search. The route callbacks show a distance and time estimate, draw the route overlay and
 * fit the map to both endpoints. Claiming posts an enroll request; on success it broadcasts a
 * refresh Bundle, closes this screen and opens HelpActivity.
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
import com.bravaren.jiujiurider.bean.WnbDriverBean;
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

public class WnbDriverOrderActivity extends BaseActivity {


    @BindView(R.id.m_map_view)
    TextureMapView mMapView;
    @BindView(R.id.distance_view)
    TextView distanceView;
    @BindView(R.id.start_circle_view)
    TextView startCircleView;
    @BindView(R.id.start_address_view)
    TextView startAddressView;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.split_view)
    View splitView;
    @BindView(R.id.end_circle_view)
    TextView endCircleView;
    @BindView(R.id.end_address_view)
    TextView endAddressView;
    @BindView(R.id.base_end_view)
    LinearLayout baseEndView;
    @BindView(R.id.order_no_view)
    TextView orderNoView;
    @BindView(R.id.order_time_view)
    TextView orderTimeView;
    @BindView(R.id.price_view)
    TextView priceView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.type_view)
    TextView typeView;
    @BindView(R.id.order_date_type)
    TextView orderDateType;
    /**
     * Parsed detail reply, set only when request 19 succeeds and read by setInfo.
     */
    private WnbDriverBean mWnbDriverBean;
    private String order_no;
    private BaiduMap mBaiduMap;
    /**
     * Order type from the Intent, default 0; the value 6 needs the stored driving licence flag
     * before a claim, and the value is passed on to HelpActivity.
     */
    private int order_type;
    /**
     * Created in initMap, used by searchLine for every route request and released in onDestroy.
     */
    private RoutePlanSearch mSearch;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_wnb_driver_order);
        ButterKnife.bind(this);
    }

    @BindView(R.id.listview)
    MyListView listview;

    @Override
    protected void initData() {
        // Both extras must be read before getOrderDetailPost, which sends order_no.
        order_type = getIntent().getIntExtra("order_type", 0);
        order_no = getIntent().getStringExtra("order_no");
        // The adapter exists before the request is sent, so the detail reply can fill it as soon
        // as it arrives.
        mOrderDetailAdapter = new OrderDetailAdapter(this);
        listview.setAdapter(mOrderDetailAdapter);
        getOrderDetailPost();
        getPersimmions();
        initMap();
    }

    private void getOrderDetailPost() {
        showProgressDialog("");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        // Request id 19 sends the reply to the detail branch of httpCallBack, which closes this
        // progress dialog for any reply.
        post(19, "https://api.example/rider/Order/orderInfo", map);
    }
    private OrderDetailAdapter mOrderDetailAdapter;
    private void setInfo() {
        startCircleView.setText("起");
        endCircleView.setText("止");
        priceView.setText("¥" + mWnbDriverBean.getPrice());
          // Only the exact string "1" from is_yuyue selects the appointment-time label; null or
          // any other value selects the order-time label.
          if ("1".equals( mWnbDriverBean.getIs_yuyue())) {
            orderDateType.setText("预约时间");
        } else {
              orderDateType.setText("订单时间");
          }
        // The type label gets the order content appended after a colon when it is not empty, e.g.
        // type "A" with content "B" shows "A:B".
        String type = mWnbDriverBean.getOrder_type();
        if (mWnbDriverBean.getOrder_info() != null) {
            WnbDriverBean.OrderInfoBean mOrderInfoBean = mWnbDriverBean.getOrder_info();
            if (!TextUtils.isEmpty(mOrderInfoBean.getContent())) {
                type = type + ":" + mOrderInfoBean.getContent();
            }
            startAddressView.setText(AppUtils.getDetailAddress(mOrderInfoBean.getStart_address()));
            endAddressView.setText(AppUtils.getDetailAddress(mOrderInfoBean.getEnd_address()));
            // The coordinates are kept for searchLine and setLevel; if order_info is null they
            // stay 0.0 and no route is searched.
            startLat = mOrderInfoBean.getStart_lat();
            startLon = mOrderInfoBean.getStart_lon();
            endLat = mOrderInfoBean.getEnd_lat();
            endLon = mOrderInfoBean.getEnd_lon();
            // help_time is parsed as seconds and must be a numeric string; the cast binds before
            // the multiplication, so "12.7" becomes 12 and then 12000 ms, dropping the fraction.
            orderTimeView.setText(TimeUtil.format((long) Double.parseDouble(mOrderInfoBean.getHelp_time()) * 1000, "yyyy-MM-dd HH:mm"));
            // Must follow the coordinate assignments above, because the route search reads those
            // fields.
            setLineView();
        }
        orderNoView.setText(mWnbDriverBean.getOrder_no());
        typeView.setText(type);
    }

    @Override
    protected void initEvent() {

    }


    private void receiveOrderPost() {
        // Type 6 orders can be claimed only when the stored driving_license value is exactly "1";
        // otherwise a toast is shown and nothing is sent.
        if (order_type==6) {
            if (!"1".equals(SPHelper.getString(this,"driving_license"))) {
                showToast("没有驾照不能接代驾的单哦～");
                return;
            }
        }
        showProgressDialog("抢单中，请耐心等待....");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        // Request id 22 routes the reply to the claim branch of httpCallBack.
        post(22, "https://api.example/rider/Order/enroll", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // The dialog is closed before the switch, so it goes away for every request id and
        // response code.
        cancelProgressDialog();
        switch (requestId) {
            case 19:
                // 900 is treated as success; any other code shows the raw reply text as a toast.
                if (responseCode == 900) {
                    mWnbDriverBean = JsonUtil.fromJson(returnStr, new TypeReference<WnbDriverBean>() {
                    });
                    // A reply that parses to null leaves the screen as it was, with no toast.
                    if (mWnbDriverBean == null) {
                        return;
                    }
                    setInfo();
                    // The key/value rows of the order go to the list adapter after the header
                    // views are filled.
                    mOrderDetailAdapter.setInfoList(mWnbDriverBean.getOrder_key_value());
                } else {
                    showToast(returnStr);
                }

                break;
            case 22:
                if (responseCode == 900) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refresh", true);
                    // Any subscriber to Bundle events on the default bus receives refresh=true.
                    EventBus.getDefault().post(bundle);
                    // This screen closes, then HelpActivity opens with the same order_no and
                    // order_type.
                    finish();
                    Intent mIntent = new Intent();
                    mIntent.putExtra("order_no", order_no);
                    mIntent.putExtra("order_type", order_type);
                    mIntent.setClass(this, HelpActivity.class);
                    startActivity(mIntent);

                } else {
                    showToast(returnStr);
                }
                break;
        }

    }

    // 定位相关
    private LocationClient mLocationClient = null;
    // 定位图层显示方式
    private MyLocationConfiguration.LocationMode currentMode;
    // 定位图标
    private BitmapDescriptor currentMarker = null;
    // 是否首次定位
    private boolean isFirstLocation = true;

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        // Removes the map view's child at index 1 and hides the zoom buttons before the map is
        // used.
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false);
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(mListener);
        //注册监听函数
        initLocation();
        // The listener is registered and the options set before start, so the first fix reaches
        // mListener.
        mLocationClient.start();
        //设置图层显示方式
        mBaiduMap.setMyLocationEnabled(true);
        currentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(currentMode, true, currentMarker));

        // Route searches use this instance; setLineView needs it, as well as mBaiduMap, from this
        // method.
        mSearch = RoutePlanSearch.newInstance();
    }

    /**
     * Asks for one high-accuracy fix in bd09ll coordinates; a scan span of 0 means one request per
     * start, which matches the listener moving the map only on the first fix.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度
        option.setCoorType("bd09ll");
        //设置返回经纬度坐标类型为百度经纬度坐标
        option.setScanSpan(0);
        //设置发起定位请求的间隔，单位ms，0代表单次定位
        option.setIsNeedAddress(true);
        //需要地址信息
        option.setOpenGps(true);
        //使用gps
        option.setLocationNotify(true);
        //当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        //需要位置描述信息
        option.setIsNeedLocationPoiList(true);
        //需要周边POI信息
        option.setIgnoreKillProcess(false);
        //stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);
        //收集Crash信息
        option.setEnableSimulateGps(false);
        //过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * 定位监听，首次定位时移动地图
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Server-error fixes and null locations are ignored; any other fix only matters the
            // first time.
            if (location != null) {
                if (location.getLocType() == BDLocation.TypeServerError) {

                } else {
                    MapStatus mMapStatus;
                    MapStatusUpdate mMapStatusUpdate;
                    //第一次定位需要去将地图移动过去
                    //设置地图级别
                    //设置经纬度
                    //地图移动效果
                    if (isFirstLocation) {
                        // The flag flips before the move, so later fixes never pull the camera
                        // away from the route view.
                        isFirstLocation = false;
                        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                        // Centers on the rider's position at zoom level 17.
                        mMapStatus = new MapStatus.Builder().target(ll).zoom(17f).build();
                        mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                        mBaiduMap.setMapStatus(mMapStatusUpdate);

                    }
                }
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        //重新设置透明以使显示正常
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops location updates whenever the screen leaves view; onDestroy stops the client again
        // and unregisters the listener.
        if (mLocationClient != null) {
            //关闭定位功能
            mLocationClient.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Map, route search and location client are all released here, matching what initMap
        // created.
        MapView.setMapCustomEnable(false);
        mMapView.onDestroy();
        mSearch.destroy();
        //停止定位并解除定位监听函数
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(mListener);
    }

    /**
     * Route endpoints, 0.0 until setInfo copies them from order_info.
     */
    private double startLat, startLon, endLat, endLon;

    private void searchLine() {
        //开始位置
        LatLng starLatLng = new LatLng(startLat, startLon);
        //结束位置
        LatLng endLatLng = new LatLng(endLat, endLon);
        //注册监听
        mSearch.setOnGetRoutePlanResultListener(mOnGetRoutePlanResultListener);

        PlanNode stNode = PlanNode.withLocation(starLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);
        // The value from AppUtils.getDistance is divided by 1000 and compared with 100, so a
        // result above 100000 requests a driving route and anything else a walking route; the
        // answer arrives later in mOnGetRoutePlanResultListener.
        double distance = AppUtils.getDistance(startLat, startLon, endLat, endLon) / 1000;
        // 超过100公里按驾车规划，否则按步行规划
        if (distance > 100) {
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
     * 路线规划结果回调
     */
    OnGetRoutePlanResultListener mOnGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            // A null result or any error hides the distance text that setLineView made visible.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                distanceView.setVisibility(View.GONE);
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // An empty route list is logged and returns early, leaving the distance view
                // visible with its old text.
                if (result.getRouteLines().size() < 1) {
                    Log.d("route result", "结果数<0");
                    return;
                }
                distanceView.setVisibility(View.VISIBLE);
                double distance = result.getRouteLines().get(0).getDistance();
                double d = distance / 1000;
                //17+3（距离-1）
                double time = 17 + 3 * (d - 1);
                // The estimate is 17 minutes plus 3 per kilometre beyond the first, rounded up:
                // 2500 m gives 17 + 3 × 1.5 = 21.5, shown as 22.
                long minutes = (long) Math.ceil(time);
                String text;
                // Under 1000 m the text shows metres and a fixed 17 minutes, so the computed
                // minutes go unused; for example, 600 m would compute 15.8.
                if (distance >= 1000) {
                    double dd = distance / 1000;
                    text = "订单距离" + AppUtils.doubleToString(dd) + "公里， 大约需要" + minutes + "分钟";
                } else {
                    text = "订单距离" + AppUtils.doubleToString(distance) + "米，大约需要17分钟";
                }
                distanceView.setText(text);
                WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
                // The overlay also receives marker clicks on the map.
                mBaiduMap.setOnMarkerClickListener(overlay);
                // Each getBitmapDescriptor call renders a new bitmap, so the marker icons are
                // built again for setBitMap below.
                overlay.setData(result.getRouteLines().get(0),getBitmapDescriptor(R.mipmap.start, "起"),getBitmapDescriptor(R.mipmap.end, "止"));
                overlay.addToMap();
                overlay.zoomToSpan();
                overlay.setBitMap(getBitmapDescriptor(R.mipmap.start, "起"),getBitmapDescriptor(R.mipmap.end, "止"));
                // Runs after zoomToSpan, so the final camera fits the two endpoints, not the full
                // route span.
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
                // For a 150000 m route, d is 150, time is 17 + 3 × 149 = 464, and 27840 seconds
                // goes to formatSeconds with day, hour and minute labels.
                double distance = result.getRouteLines().get(0).getDistance();
                double d = distance / 1000;

                //17+3（距离-1）
                double time = 17 + 3 * (d - 1);
                long minutes = (long) Math.ceil(time);
                distance = distance / 1000;
                String text = "订单距离" + AppUtils.doubleToString(distance) + "公里， 大约需要" + TimeUtil.formatSeconds(minutes * 60, "天", "小时", "分钟", "");
                distanceView.setText(text);
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(result.getRouteLines().get(0),getBitmapDescriptor(R.mipmap.start, "起"),getBitmapDescriptor(R.mipmap.end, "止"));
                overlay.addToMap();
                overlay.zoomToSpan();
                overlay.setBitMap(getBitmapDescriptor(R.mipmap.start, "起"),getBitmapDescriptor(R.mipmap.end, "止"));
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
     * 设置地图缩放等级
     */
    private void setLevel() {
        // Builds bounds from the start and end only and animates the map to fit them in the view's
        // width and its height minus 100 pixels; the view must already be laid out so that these
        // sizes are not zero.
        List<LatLng> points = new ArrayList<LatLng>();
        LatLng qidianLatLng = new LatLng(startLat, startLon);
        LatLng zhongdiaLatLng = new LatLng(endLat, endLon);
        points.add(qidianLatLng);
        points.add(zhongdiaLatLng);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (LatLng p : points) {
            builder = builder.include(p);
        }
        //根据构建LatLngBounds
        LatLngBounds latlngBounds = builder.build();
        //更新MapStatusUpdate
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mMapView.getWidth(),
                mMapView.getHeight() - 100);
        //显示到地图界面中心
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * Inflates layout_location, sets the given image as the background and the text as the label,
     * renders that view to a bitmap and wraps it as a map icon.
     */
    public BitmapDescriptor getBitmapDescriptor(int imageResurce, String text) {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_location, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        imageView.setBackgroundResource(imageResurce);
        textView.setText(text);
        Bitmap bitmap = Utils.getViewBitmap(view);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Claim sends the enroll request; back closes the screen with no request.
     */
    @OnClick({R.id.back_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_view:
                receiveOrderPost();
                break;
            case R.id.back_view:
                finish();
                break;
        }
    }

    /**
     * Views are bound again once super.onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Clears every overlay, including earlier routes, then starts a new search; the distance view
     * shows at once and the route callback may hide it again on error.
     */
    public void setLineView() {
        mBaiduMap.clear();
        searchLine();
        distanceView.setVisibility(View.VISIBLE);
    }

}
