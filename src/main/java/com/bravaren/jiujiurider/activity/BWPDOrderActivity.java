/*
 * initData reads order_type and order_no from the intent, sets up the map and list adapter, and
 * requests the order details as id 19. The callback parses BwpdBean, fills the views through
 * setInfo and hands the key-value rows to the adapter. The confirm button sends the grab request
 * as id 22; on success it posts a refresh Bundle on EventBus, finishes and opens the task activity
 * for the order type. The map view's lifecycle is forwarded from onResume, onPause and onDestroy.
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.TimeUtil;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.adapter.OrderDetailAdapter;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.BwjBean;
import com.bravaren.jiujiurider.bean.BwpdBean;
import com.bravaren.jiujiurider.utils.AppUtils;
import com.bravaren.jiujiurider.utils.Utils;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;
import com.bravaren.jiujiurider.view.MyListView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单类型4（排队）、5（万能帮）、7（寄）的订单详情和抢单；抢单成功后进入对应的任务页
 */
public class BWPDOrderActivity extends BaseActivity {

    @BindView(R.id.m_map_view)
    TextureMapView mMapView;
    @BindView(R.id.type_view)
    TextView typeView;
    @BindView(R.id.start_address_view)
    TextView startAddressView;
    @BindView(R.id.cost_time_view)
    TextView costTimeView;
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
    @BindView(R.id.base_cost_view)
    RelativeLayout baseCostView;
    @BindView(R.id.start_time_view)
    TextView startTimeView;
    @BindView(R.id.circle_view)
    TextView circleView;
    @BindView(R.id.listview)
    MyListView listview;

    /**
     * Read from the intent with a default of 0; it chooses the branch in setInfo and the task
     * activity after a grab.
     */
    private int order_type;
    private String order_no;
    private BwpdBean mBwpdBean;
    private OrderDetailAdapter mOrderDetailAdapter;
    private BaiduMap mBaiduMap;
    /**
     * lat and lon hold the marker position; setInfo sets them from order_info, or from the start
     * coordinates for type 7, before setLineView reads them.
     */
    private double lat;
    private double lon;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bwpd_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        order_type = getIntent().getIntExtra("order_type", 0);
        order_no = getIntent().getStringExtra("order_no");
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mOrderDetailAdapter = new OrderDetailAdapter(this);
        listview.setAdapter(mOrderDetailAdapter);
        getOrderDetailPost();
    }

    @Override
    protected void initEvent() {

    }

    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(19, "https://app.example/rider/Order/orderInfo", map);
    }

    /**
     * The dialog opened here is closed by cancelProgressDialog at the top of httpCallBack,
     * whatever the result.
     */
    private void receiveOrderPost() {
        showProgressDialog("抢单中，请耐心等待....");
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(22, "https://app.example/rider/Order/enroll", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // Runs for every callback, so a failed grab also clears the progress dialog before its
        // toast.
        cancelProgressDialog();
        if (requestId == 19) {
            if (responseCode == 900) {
                mBwpdBean = JsonUtil.fromJson(returnStr, new TypeReference<BwpdBean>() {
                });
                if (mBwpdBean == null) {
                    return;
                }
                // setInfo takes the raw body as well because type 7 parses it a second time.
                setInfo(returnStr);
                mOrderDetailAdapter.setInfoList(mBwpdBean.getOrder_key_value());
            } else {
                showToast(returnStr);
            }
        } else if (requestId == 22) {
            if (responseCode == 900) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("refresh", true);
                // Subscribers to Bundle events receive refresh=true and can reload.
                EventBus.getDefault().post(bundle);
                // finish only schedules the end of this activity, so the lines below still run and
                // start the next screen.
                finish();
                Intent mIntent = new Intent();
                mIntent.putExtra("order_no", order_no);
                mIntent.putExtra("order_type", order_type);
                // Type 4 opens HelpPdActivity, 5 opens HelpActivity and 7 opens BwjTaskActivity;
                // each receives order_no and order_type.
                switch (order_type) {
                    case 4:
                        mIntent.setClass(this, HelpPdActivity.class);
                        break;
                    case 5:
                        mIntent.setClass(this, HelpActivity.class);
                        break;
                    case 7:
                        mIntent.setClass(this, BwjTaskActivity.class);
                        break;
                }
                startActivity(mIntent);
            } else {
                showToast(returnStr);
            }
        }
    }

    private void setInfo(String returnStr) {
        // The server's type label; content, when present, is appended after a colon to form the
        // type line.
        String orderTypeText = mBwpdBean.getOrder_type();
        priceView.setText("¥" + mBwpdBean.getPrice());
        orderNoView.setText(mBwpdBean.getOrder_no());
        // An is_yuyue of "1" labels the time row as the appointment time; any other value, null
        // included, keeps the order time label.
        if ("1".equals(mBwpdBean.getIs_yuyue())) {
            startTimeView.setText("预约时间");
        } else {
            startTimeView.setText("订单时间");
        }
        BwpdBean.OrderInfoBean mOrderInfoBean = mBwpdBean.getOrder_info();
        if (!TextUtils.isEmpty(mOrderInfoBean.getContent())) {
            orderTypeText += ":" + mOrderInfoBean.getContent();
        }
        String address = mOrderInfoBean.getAddress();
        // Stays null when order_type is not 4, 5 or 7, which leaves the time view untouched.
        String time = null;
        lat = mOrderInfoBean.getLat();
        lon = mOrderInfoBean.getLon();
        switch (order_type) {
            case 4:
                circleView.setText("排");
                time = mOrderInfoBean.getList_time();
                // Only nonzero parts are added, and each one must parse as an int: day "0", hour
                // "2", minute "30" gives "2小时30分钟", while all empty or zero gives an empty string.
                String costTime = "";
                if (!TextUtils.isEmpty(mOrderInfoBean.getDay()) && Integer.parseInt(mOrderInfoBean.getDay()) > 0) {
                    costTime = costTime + Integer.parseInt(mOrderInfoBean.getDay()) + "天";
                }
                if (!TextUtils.isEmpty(mOrderInfoBean.getHour()) && Integer.parseInt(mOrderInfoBean.getHour()) > 0) {
                    costTime = costTime + Integer.parseInt(mOrderInfoBean.getHour()) + "小时";
                }
                if (!TextUtils.isEmpty(mOrderInfoBean.getMinute()) && Integer.parseInt(mOrderInfoBean.getMinute()) > 0) {
                    costTime = costTime + Integer.parseInt(mOrderInfoBean.getMinute()) + "分钟";
                }
                costTimeView.setText(costTime);
                baseCostView.setVisibility(View.VISIBLE);
                break;
            case 5:
                circleView.setText("帮");
                time = mOrderInfoBean.getUu_time();
                baseCostView.setVisibility(View.GONE);
                break;
            case 7:
                circleView.setText("寄");
                // 寄件的地址和坐标在 start_* 里（同任务页的 BwjBean）
                BwjBean mBwjBean = JsonUtil.fromJson(returnStr, new TypeReference<BwjBean>() {
                });
                // Type 7 takes its address, coordinates and time from the BwjBean parse; the
                // coordinates arrive as strings and go through parseDouble.
                address = mBwjBean.getOrder_info().getStart_address();
                lat = Double.parseDouble(mBwjBean.getOrder_info().getStart_lat());
                lon = Double.parseDouble(mBwjBean.getOrder_info().getStart_lon());
                time = mBwjBean.getStart_time();
                baseCostView.setVisibility(View.GONE);
                break;
        }
        typeView.setText(orderTypeText);
        startAddressView.setText(AppUtils.getDetailAddress(address));
        if (!TextUtils.isEmpty(time)) {
            // The cast binds before the multiply, so "1500.7" becomes 1500 seconds and then
            // 1500000 milliseconds as a long.
            orderTimeView.setText(TimeUtil.format((long) Double.parseDouble(time) * 1000, "yyyy-MM-dd HH:mm"));
        }
        // Must come after lat, lon and circleView's text are set, because the marker uses all
        // three.
        setLineView();
    }

    //只有一个地点：地图移到该点并打上标记
    public void setLineView() {
        // Clearing first keeps a repeated call from stacking markers.
        mBaiduMap.clear();
        LatLng ll = new LatLng(lat, lon);
        MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(17).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        // The icon is the start image with circleView's single character drawn over it.
        mBaiduMap.addOverlay(new MarkerOptions().position(ll).icon(getBitmapDescriptor(R.mipmap.start, circleView.getText().toString()))
                .zIndex(17).draggable(true));
    }

    public BitmapDescriptor getBitmapDescriptor(int imageResurce, String text) {
        // Inflated with no parent and turned into a bitmap by Utils.getViewBitmap, because a
        // marker icon takes a bitmap, not a live view.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_location, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        imageView.setBackgroundResource(imageResurce);
        textView.setText(text);
        Bitmap bitmap = Utils.getViewBitmap(view);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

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
     * The map view needs these lifecycle calls forwarded to keep its rendering in step with this
     * screen.
     */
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
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
