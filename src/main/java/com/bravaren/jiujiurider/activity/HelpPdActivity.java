/*
 * Drives a rider's queueing-task screen for one order, whose number arrives as the "order_no"
 * intent extra. It loads the order from the server, shows its address, list time, queue duration
 * and remark, and puts a marker on a Baidu map at the order's coordinates. The flowState field
 * mirrors the server's flow step. Button presses raise it by one before each request, and a failed
 * reply lowers it again. All network replies come back through httpCallBack keyed by request id,
 * with response code 900 meaning success. From step 4 on, a Handler-driven runnable counts elapsed
 * queue time once per second.
 */
package com.bravaren.jiujiurider.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.TimeUtil;
import com.garvalio.baseframe.view.BaseTitle;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.BwpdBean;
import com.bravaren.jiujiurider.bean.CodeSuccessEvent;
import com.bravaren.jiujiurider.utils.AppUtils;
import com.bravaren.jiujiurider.utils.AtyUtils;
import com.bravaren.jiujiurider.utils.Utils;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;
import com.bravaren.jiujiurider.view.CheckCodeDialog;
import com.bravaren.jiujiurider.view.CompleteDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the listener for the check-code dialog, so the dialog's input reaches this screen
 * through onCheckCodeItemClick.
 */
public class HelpPdActivity extends BaseActivity implements CheckCodeDialog.OnCheckCodeItemClickListener {

    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.m_map_view)
    TextureMapView mMapView;
    @BindView(R.id.call_view)
    ImageView callView;
    @BindView(R.id.address_view)
    TextView addressView;
    @BindView(R.id.location_view)
    RelativeLayout locationView;
    @BindView(R.id.time_view)
    TextView timeView;
    @BindView(R.id.remark_view)
    TextView remarkView;
    @BindView(R.id.start_view)
    TextView startView;
    @BindView(R.id.day_view)
    TextView dayView;
    @BindView(R.id.hour_view)
    TextView hourView;
    @BindView(R.id.minute_view)
    TextView minuteView;
    @BindView(R.id.seconds_view)
    TextView secondsView;
    @BindView(R.id.top_toast_view)
    TextView topToastView;
    @BindView(R.id.show_time_view)
    LinearLayout showTimeView;
    @BindView(R.id.tv_zhuandan)
    TextView tvZhuandan;
    @BindView(R.id.base_cost_view)
    RelativeLayout baseCostView;
    /**
     * Order number read from the intent; every request below sends it along with the stored token.
     */
    private String order_no;
    //定位相关
    private LocationClient mLocationClient = null;
    private BDAbstractLocationListener myListener;
    private BitmapDescriptor currentMarker = null; //定位图标
    private BaiduMap mBaiduMap;
    private MyLocationConfiguration.LocationMode currentMode;
    /**
     * Set by the first usable location fix; together with mBwpdBean it decides which callback
     * draws the map marker.
     */
    private boolean hasFirstLocation = false; //是否已完成首次定位
    private CheckCodeDialog mCheckCodeDialog;
    /**
     * Current flow step, 0 to 6, mapped to button and banner text in setStatus. It is raised
     * before a request is sent and lowered again when the reply fails.
     */
    private int flowState = 0;
    private CompleteDialog mCompleteDialog;
    private BwpdBean mBwpdBean;
    /**
     * Order destination, filled from the order detail reply; it stays 0.0 until that reply
     * arrives.
     */
    private double endLat, endLon;
    /**
     * Built by appending the non-zero day, hour and minute parts of the order, for example
     * "2小时30分钟".
     */
    private String costTime = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("排队任务");
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setRightText("订单详情");
        mBaseTitle.setSildeTextColor(R.color.black_normal);
        order_no = getIntent().getStringExtra("order_no");
        // The detail request is only queued here, so views and the map are set up before its reply
        // can arrive.
        getOrderDetailPost();
        getPersimmions();
        initMap();
        // Both dialogs are created once and reused, then shown or dismissed from the reply
        // handlers.
        mCheckCodeDialog = new CheckCodeDialog(this);
        mCheckCodeDialog.setOnCheckCodeItemClickListener(this);
        mCompleteDialog = new CompleteDialog(this);
    }

    @Override
    public void onCheckCodeItemClick(String code) {
        if (!TextUtils.isEmpty(code)) {
            checkCodePost(code);
        } else {
            sendCodePost();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title bar's right text opens the order detail screen for the same order.
            case R.id.tv_right:
                startActivity(new Intent(this, TaskDetailActivity.class).putExtra("order_no", order_no));
                break;
        }
    }

    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(19, "https://api.example/rider/Order/orderInfo", map);
    }

    /**
     * Raises flowState first, so the server receives the step being moved to. Request 25 lowers it
     * again if the reply fails.
     */
    private void setOrderFlowStatePost() {
        flowState++;
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        map.put("flow_state", String.valueOf(flowState));
        post(25, "https://api.example/rider/Order/flowState", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        switch (requestId) {
            case 19:
                if (responseCode == 900) {
                    mBwpdBean = JsonUtil.fromJson(returnStr, new TypeReference<BwpdBean>() {
                    });
                    BwpdBean.OrderInfoBean mOrderInfoBean = mBwpdBean.getOrder_info();
                    endLat = mBwpdBean.getOrder_info().getLat();
                    endLon = mBwpdBean.getOrder_info().getLon();
                    // The address is replaced by AppUtils' detailed form before it is shown, so
                    // the navigation screen gets the same text.
                    mBwpdBean.getOrder_info().setAddress(AppUtils.getDetailAddress(mBwpdBean.getOrder_info().getAddress()));
                    addressView.setText(mBwpdBean.getOrder_info().getAddress());
                    // Empty or zero parts are skipped, so day "0", hour "2", minute "30" gives
                    // "2小时30分钟".
                    if (!TextUtils.isEmpty(mOrderInfoBean.getDay()) && Integer.parseInt(mOrderInfoBean.getDay()) > 0) {
                        costTime = costTime + Integer.parseInt(mOrderInfoBean.getDay()) + "天";
                    }
                    if (!TextUtils.isEmpty(mOrderInfoBean.getHour()) && Integer.parseInt(mOrderInfoBean.getHour()) > 0) {
                        costTime = costTime + Integer.parseInt(mOrderInfoBean.getHour()) + "小时";
                    }
                    if (!TextUtils.isEmpty(mOrderInfoBean.getMinute()) && Integer.parseInt(mOrderInfoBean.getMinute()) > 0) {
                        costTime = costTime + Integer.parseInt(mOrderInfoBean.getMinute()) + "分钟";
                    }
                    // list_time holds seconds, possibly with a fraction. It is parsed as a double
                    // and cut to whole seconds, then scaled to milliseconds for formatting.
                    timeView.setText(TimeUtil.format((long) Double.parseDouble(mBwpdBean.getOrder_info().getList_time()) * 1000, "yyyy-MM-dd HH:mm") + ",排队" + costTime);
                    remarkView.setText(mBwpdBean.getOrder_info().getContent());
                    // The server's step overrides any local value, and setStatus then shows the
                    // matching texts.
                    flowState = mBwpdBean.getFlow_state();
                    setStatus();
                    // If the location fix came first, the marker is drawn now; otherwise the
                    // location callback draws it.
                    if (hasFirstLocation) {
                        setLineView();
                    }
                } else {
                    showToast(returnStr);
                }
                break;
            // Flow-step update: success refreshes the texts for the already raised flowState, and
            // failure undoes the raise.
            case 25:
                if (responseCode == 900) {
                    setStatus();
                } else {
                    flowState--;
                    showToast(returnStr);
                }
                break;
            // A new completion code was sent: the code dialog opens and a CodeSuccessEvent is
            // posted on EventBus.
            case 27:
                if (responseCode == 900) {
                    mCheckCodeDialog.show();
                    EventBus.getDefault().post(new CodeSuccessEvent());
                } else {
                    showToast(returnStr);
                }
                break;
            // Code accepted: the complete dialog takes the order number and raw reply, and a
            // Bundle with refresh=true is posted on EventBus. On failure the raise from
            // checkCodePost is undone.
            case 28:
                if (responseCode == 900) {
                    mCheckCodeDialog.dismiss();
                    mCompleteDialog.show();
                    mCompleteDialog.setInfo(order_no, returnStr);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refresh", true);
                    EventBus.getDefault().post(bundle);
                } else {
                    showToast(returnStr);
                    flowState--;
                }
                break;
            // Transfer request: on success the screen closes, since the order now belongs to
            // another rider.
            case 47:
                if (responseCode == 900) {
                    finish();
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    /**
     * Maps the current step to the button label and top banner. Steps 3 to 5 also show the timer
     * row, and step 6 closes the screen.
     */
    private void setStatus() {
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
                startView.setText("已到达排队地点");
                topToastView.setText("请立即前往排队地址，排队时长" + costTime);
                break;
            case 3:
                startView.setText("开始计时");
                topToastView.setText("开始排队前，请先点击计时按钮");
                showTimeView.setVisibility(View.VISIBLE);
                break;
            case 4:
                startView.setText("结束排队");
                topToastView.setText("如排队超出等待时间，请主动与客户联系，确认是否需要继续排队");
                showTimeView.setVisibility(View.VISIBLE);
                // jiedan_time is in seconds. If it is set and not "0", the timer resumes from it,
                // so a start 100 s ago gives 100000 ms, and the first tick below shows 101 s.
                long currentTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(mBwpdBean.getJiedan_time()) && !"0".equals(mBwpdBean.getJiedan_time())) {
                    elapsedMillis = currentTime - Long.parseLong(mBwpdBean.getJiedan_time()) * 1000;
                }
                // Runs the first tick at once; the runnable then reschedules itself every second
                // while isPause is false.
                timeRunable.run();
                break;
            case 5:
                startView.setText("排队已结束");
                topToastView.setText("排队已结束");
                showTimeView.setVisibility(View.VISIBLE);
                // Stops the timer from rescheduling, then submits a fixed code, which raises
                // flowState again through request 28.
                isPause = true;
                checkCodePost("1234");
                break;
            case 6:
                finish();
                showToast("订单已完成");
                break;
        }
    }

    /**
     * Only booked orders (is_yuyue "1") with a list time are restricted. Both sides are compared
     * in minutes, and starting is allowed from 30 minutes before list_time: a list_time of 36000 s
     * is minute 600, so it opens at minute 570.
     */
    private boolean canStart() {
        boolean canStart = true;
        long currentTime = System.currentTimeMillis() / 1000 / 60;
        if ("1".equals(mBwpdBean.getIs_yuyue()) && !TextUtils.isEmpty(mBwpdBean.getOrder_info().getList_time())) {
            if (Long.parseLong(mBwpdBean.getOrder_info().getList_time()) / 60 - 30 <= currentTime) {
                canStart = true;
            } else {
                canStart = false;
            }
        }
        return canStart;
    }

    /**
     * Every action needs the order detail, so clicks are refused until mBwpdBean is loaded.
     */
    @OnClick({R.id.start_view, R.id.location_view, R.id.call_view, R.id.tv_zhuandan})
    public void onViewClicked(View view) {
        if (mBwpdBean == null) {
            showToast("数据获取中，请等待....");
            return;
        }
        switch (view.getId()) {
            case R.id.start_view:
                // Step 0 can only be left by calling the customer, which is done through call_view
                // below; steps 5 and above ignore the button.
                if (flowState == 0) {
                    showToast("请先致电下单人");
                } else if (flowState < 5) {
                    // Step 3 starts the timing step, so it must pass the booking-time check first.
                    if (flowState == 3 && !canStart()) {
                        showToast("订单时间还未到，请耐心等待呦～");
                        return;
                    }
                    // Leaving step 4 ends the queue, so it asks for confirmation before posting;
                    // steps 1 to 3 post right away.
                    if (flowState == 4) {
                        AlertDialog.Builder adialog1 = new AlertDialog.Builder(HelpPdActivity.this).setTitle("提示").setMessage("您确认已经结束？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        setOrderFlowStatePost();
                                    }
                                });
                        adialog1.show();
                    } else {
                        setOrderFlowStatePost();
                    }
                }
                break;
            case R.id.call_view:
                // The first call moves step 0 to 1; the phone dialer opens on every press,
                // whatever the step.
                if (flowState == 0) {
                    setOrderFlowStatePost();
                }
                AtyUtils.callPhone(this, mBwpdBean.getOrder_info().getMobile());
                break;
            case R.id.location_view:
                // Passes the destination and the detailed address to the navigation screen.
                startActivity(new Intent(this, LocationActivity.class).putExtra("endLat", endLat).putExtra("endLon", endLon).putExtra("endAddress", mBwpdBean.getOrder_info().getAddress()));
                break;
            case R.id.tv_zhuandan:
                // Transfer asks for confirmation first, since the dialog text warns of a fee after
                // three minutes.
                AlertDialog.Builder adialog = new AlertDialog.Builder(HelpPdActivity.this).setTitle("确认转单?").setMessage("接单3分钟内转单不扣费，超过三分钟将扣3元")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeOrderRider();
                            }
                        });
                adialog.show();
                break;
        }
    }

    private void changeOrderRider() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(47, "https://api.example/rider/Order/changeRider", map);
    }

    /**
     * Binds the map, starts a single location request and turns on the my-location layer with the
     * NORMAL mode. Because currentMarker is null, the layer uses the SDK's default icon.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mMapView.removeViewAt(1); //去除百度地图logo
        mMapView.showZoomControls(false);// 设置缩放控件隐藏
        mLocationClient = new LocationClient(this.getApplicationContext());
        //定位回调
        myListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Only the first good fix is used. The map is centred on the order destination
                // rather than on the rider, so if the detail has not arrived yet it centres on 0,0
                // until noLineView recentres it.
                if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                    if (!hasFirstLocation) {
                        hasFirstLocation = true;
                        LatLng ll = new LatLng(endLat, endLon);
                        MapStatus mMapStatus = new MapStatus.Builder()
                                .target(ll)
                                .zoom(17)
                                .build();
                        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                        //改变地图状态
                        mBaiduMap.setMapStatus(mMapStatusUpdate);
                        // Draws the marker only when the order detail is already there; otherwise
                        // the detail reply does it.
                        if (mBwpdBean != null) {
                            setLineView();
                        }
                    }
                }
            }
        };
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
        initLocation();
        //开始定位
        mLocationClient.start();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        currentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(currentMode, true, currentMarker));
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(0);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);
        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);
        //可选，设置是否当GPS有效时按照1S或1S以上频率输出GPS结果，默认false
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);
        //可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        //可选，定位SDK内部是一个SERVICE，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);
        //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        mLocationClient.setLocOption(option);
    }

    /**
     * Binds the views here as well as in initView, so the fields are set however BaseActivity
     * orders these calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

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

    /**
     * Location is stopped while the screen is hidden; with scan span 0 it is only a one-time fix.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mLocationClient != null)
            mLocationClient.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MapView.setMapCustomEnable(false);
        // Stops the timer from rescheduling, so at most one pending tick still runs after the
        // screen is gone.
        isPause = true;
        mMapView.onDestroy();
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(myListener);
        EventBus.getDefault().unregister(this);//解注册
    }

    /**
     * Inflates the marker layout, sets the image resource and label, and renders the view into a
     * bitmap for the map overlay.
     */
    public BitmapDescriptor getBitmapDescriptor(int imageResurce, String text) { //图标
        //加载View对象
        View view = LayoutInflater.from(this).inflate(R.layout.layout_location, null);
        //加载指标
        ImageView imageView = view.findViewById(R.id.imageview);
        TextView textView = view.findViewById(R.id.textview);
        //设置相应的资源到指标上
        imageView.setBackgroundResource(imageResurce);
        textView.setText(text);
        //把View对象转换为bitmap位图对象
        Bitmap bitmap = Utils.getViewBitmap(view);
        //转换为bitmapDescriptor
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public void setLineView() {
        noLineView(getBitmapDescriptor(R.mipmap.start, "排"));
    }

    /**
     * Does nothing until the map has a status; otherwise it centres on the destination at zoom 17
     * and adds a draggable marker there. Each call adds another overlay.
     */
    private void noLineView(BitmapDescriptor bitmapDescriptor) {
        if (mBaiduMap.getMapStatus() == null) {
            return;
        }
        LatLng ll = new LatLng(endLat, endLon);
        //构造CameraUpdate对象
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(ll)
                .zoom(17)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        OverlayOptions ooa = new MarkerOptions().position(ll).icon(bitmapDescriptor)
                .zIndex(17).draggable(true);
        mBaiduMap.addOverlay(ooa);
    }

    /**
     * Asks the server to send a completion code; the reply is handled as request 27.
     */
    private void sendCodePost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(27, "https://api.example/rider/Order/sendOverCode", map);
    }

    /**
     * Raises flowState before sending, like setOrderFlowStatePost; a failed request 28 lowers it
     * again.
     */
    private void checkCodePost(String code) {
        flowState++;
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        map.put("code", code);
        post(28, "https://api.example/rider/Order/checkOverCode", map);
    }

    /**
     * When true, the timer finishes its current tick and does not schedule another.
     */
    private boolean isPause; //是否停止计时
    /**
     * Queue time in milliseconds; every tick adds 1000 before it is displayed.
     */
    private long elapsedMillis;
    /**
     * Created on the thread that builds the activity, so the ticks run there and can update views.
     */
    private Handler mhandle = new Handler();

    // 计时器
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // Adds a second before formatting, so the display is always one second ahead of the
            // value set in setStatus.
            elapsedMillis += 1000;
            String strTime = TimeUtil.formatSeconds(elapsedMillis / 1000, ":", ":", ":", ":");
            // The number of ":"-separated parts tells which units are present; any leading unit
            // that is missing is shown as "00".
            String[] time = strTime.split(":");
            if (time.length == 4) {
                dayView.setText(time[0]);
                hourView.setText(time[1]);
                minuteView.setText(time[2]);
                secondsView.setText(time[3]);
            }
            if (time.length == 3) {
                dayView.setText("00");
                hourView.setText(time[0]);
                minuteView.setText(time[1]);
                secondsView.setText(time[2]);
            }
            if (time.length == 2) {
                dayView.setText("00");
                hourView.setText("00");
                minuteView.setText(time[0]);
                secondsView.setText(time[1]);
            }
            if (time.length == 1) {
                dayView.setText("00");
                hourView.setText("00");
                minuteView.setText("00");
                secondsView.setText(time[0]);
            }
            // 未暂停时每秒继续计时
            if (!isPause) {
                mhandle.postDelayed(this, 1000);
            }
        }

    };

    /**
     * Sets the four fields from a millisecond count. Minutes and hours are totals, not remainders:
     * 3725000 ms gives s=5, m=62, h=1, day=0 and returns "01:62:05".
     */
    private String getFormatHMS(long time) {
        time = time / 1000;
        int s = (int) (time % 60); // 单位秒
        int m = (int) (time / 60); // 单位分
        int h = (int) (time / 3600);
        int day = (int) (time / 3600 / 24);
        dayView.setText(String.valueOf(day));
        hourView.setText(String.valueOf(h));
        minuteView.setText(String.valueOf(m));
        secondsView.setText(String.valueOf(s));
        return String.format("%02d:%02d:%02d", h, m, s);
    }
}
