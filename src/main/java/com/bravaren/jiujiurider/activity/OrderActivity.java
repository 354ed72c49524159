/*
 * Runs the rider's order screen: a two-tab pager of waiting and in-progress orders, a slide-out
 * profile dialog, and a continuous location feed. The Baidu LocationClient reports a fix about
 * every five seconds. Each GPS or network fix is saved to SPHelper and posted to the server, and
 * the first one also builds the pager and asks for the local shop phone. Each request passes an id
 * to post, and httpCallBack switches on that same id: 11 for rider info, 12 for stopping work, 14
 * for location upload and 48 for the shop phone. Stopping work is reached either by a right fling
 * on the bottom bar or by confirming the dialog that the back key opens.
 */
package com.bravaren.jiujiurider.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fasterxml.jackson.core.type.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.LoginBean;
import com.bravaren.jiujiurider.bean.ShopPhone;
import com.bravaren.jiujiurider.fragment.OngoingFragment;
import com.bravaren.jiujiurider.fragment.WaitFragment;
import com.bravaren.jiujiurider.utils.ScreenUtils;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;
import com.bravaren.jiujiurider.view.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderActivity extends BaseActivity implements MyDialog.OnMyItemClickListener {
    @BindView(R.id.tabs)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.message_view)
    RelativeLayout messageView;
    @BindView(R.id.bottom_view)
    TextView bottomView;
    @BindView(R.id.order_view)
    RelativeLayout orderView;
    /**
     * Tab titles; the array length (2) sets the page count, and index 0 is the waiting list while
     * index 1 is the in-progress list.
     */
    private String[] mTitles = {"待接单", "进行中"};
    private GestureDetector mDetector;
    /**
     * Minimum travel, in pixels along one axis, between a fling's down point and up point for
     * onFling to count it as a swipe.
     */
    private float FLIP_DISTANCE = 80;
    private MyDialog mMyDialog;
    private LocationClient mLocationClient = null;
    /**
     * Latest accepted fix, written by the location listener and sent by putLatPost.
     */
    private double newLat, newLon;
    private final List<String> permissionsList = new ArrayList<>();
    /**
     * Stays true until the first accepted location fix, so the one-time pager setup and shop-phone
     * lookup do not repeat every five seconds.
     */
    private boolean isFirst = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // Registers the push alias using the rider id currently stored in SPHelper under "id"; the
        // callback only logs the result.
        JPushInterface.setAlias(this, SPHelper.getString(this, "id"), new TagAliasCallback() {//极光设置别名

            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                Log.e("tag", "极光设置别名=" + alias);
            }
        });
    }

    @Override
    protected void initData() {
        // Fed only by touches on bottomView (see initEvent); only onFling acts on the gesture.
        mDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The checks run in this order, so a diagonal fling that passes 80 on both axes
                // counts as horizontal. For example, down at x=300 and up at x=400 gives 100 > 80,
                // which is a right swipe.
                if (e1.getX() - e2.getX() > FLIP_DISTANCE) {  //左滑
                    Log.i("MYTAG", "向左滑...");
                    return true;
                } else if (e2.getX() - e1.getX() > FLIP_DISTANCE) {  //右滑
                    Log.i("MYTAG", "向右滑...");
                    // A right swipe sends the stop-work request directly, without the confirm
                    // dialog that the back key shows.
                    riderOffPost();
                    return true;
                } else if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向上滑...");
                    return true;
                } else if (e2.getY() - e1.getY() > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向下滑...");
                    return true;
                }
                // Movement under 80 on every axis is only logged and reported as not consumed.
                Log.d("TAG", e2.getX() + " " + e2.getY());
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }
        });
        permissionsList.add(Manifest.permission.CAMERA);
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        getPersimmions();
        initMap();//地图初始化
        // The dialog reports item clicks back through onMyItemClick, which slides orderView back.
        mMyDialog = new MyDialog(this);
        mMyDialog.setOnMyItemClickListener(this);
    }

    @Override
    public void onMyItemClick() {
        // Undoes the slide that opening the dialog from my_view applied to orderView.
        setScroll();
    }

    /**
     * The listener is registered and initLocation runs before start, so the first fix already uses
     * these options and reaches mListener.
     */
    private void initMap() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(mListener);

        initLocation();
        mLocationClient.start();
    }

    /**
     * 初始化配置
     */
    private void initLocation() {
        // Requests high-accuracy bd09ll coordinates with address, description and POI data. The
        // 5000 ms scan span makes the client report roughly every five seconds, and each accepted
        // report triggers an upload in the listener.
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");

        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(5000);

        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);

        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);

        //可选，是否需要地址信息，默认为不需要，即参数为false
        //如果设置为true，定位结果中会包含地址信息，以及POI召回信息；如果设置false,不获取地址信息，也无法获取POI信息
        option.setIsNeedAddress(true);

        option.setIsNeedLocationDescribe(true);//可选，是否需要位置描述信息
        option.setIsNeedLocationPoiList(true);//可选，是否需要周边POI信息

        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);

        //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);

        //可选，设置是否允许模拟gps结果
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // Only GPS and network fix types are used; any other location type falls into the
                // empty branch and is dropped.
                if (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation) {

                } else {
                    newLat = location.getLatitude();
                    newLon = location.getLongitude();
                    // Stored as strings under "lat" and "long"; putLatPost reads the fields rather
                    // than these stored strings.
                    SPHelper.setString(OrderActivity.this, "lat", String.valueOf(newLat));
                    SPHelper.setString(OrderActivity.this, "long", String.valueOf(newLon));
                    Log.e("推送消息", "-----" + location.getAddrStr());
                    putLatPost();
                    // Runs once. The pager and its fragments are created only after the first
                    // usable fix, so the tabs stay empty until location succeeds. The shop-phone
                    // lookup uses that fix's province, city and district.
                    if (isFirst) {
                        isFirst = false;
                        setViewPager();
                        getShopPhone(location.getProvince(), location.getCity(), location.getDistrict());
                    }
                }
            }
        }

    };

    /**
     * Request 48: asks for the shop phone of the given region; the answer is stored in case 48 of
     * httpCallBack.
     */
    private void getShopPhone(String province, String city, String district) {
        Map<String,String> map=new HashMap<>();
        map.put("province_name",province);
        map.put("city_name",city);
        map.put("area_name",district);
        post(48,"https://app.rider-service.example/app/index/getshopTel",map);
    }


    /**
     * Request 14, sent on every accepted fix: token and phone from SPHelper plus newLat and newLon
     * as decimal strings (for example, 30.5 becomes "30.5"). Its response is ignored in case 14.
     */
    private void putLatPost(){
        Map<String,String> map=new HashMap<String,String>();
        map.put("token",SPHelper.getString(this,"token"));
        map.put("mobile",SPHelper.getString(this,"phone"));
        map.put("lat",newLat+"");
        map.put("lon",newLon+"");
        post(14, "https://app.rider-service.example/rider/RiderRedis/put",map);
    }
    /**
     * Called only from the first accepted fix, guarded by isFirst.
     */
    private void setViewPager() {
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Both fragments are built on each call and share one Bundle whose "type" is the
                // position. Only one is returned: WaitFragment for position 0 and OngoingFragment
                // otherwise. FragmentPagerAdapter calls getItem only when it holds no fragment for
                // that position yet.
                WaitFragment mWaitFragment = new WaitFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", position);
                mWaitFragment.setArguments(bundle);

                OngoingFragment mOngoingFragment = new OngoingFragment();
                mOngoingFragment.setArguments(bundle);
                if (position == 0) {
                    return mWaitFragment;
                } else {
                    return mOngoingFragment;
                }
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };

        viewpager.setAdapter(mFragmentPagerAdapter);
        tabLayout.setViewPager(viewpager);
        // Keeps the tab strip's highlighted tab in step with the page the user lands on.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewpager.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OrderActivity.this, MessageCenterActivity.class));
            }
        });
        // Routes touches on the bottom bar into mDetector, whose onFling turns a right swipe into
        // the stop-work request.
        bottomView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mDetector.onTouchEvent(motionEvent);
            }
        });
    }

    /**
     * The message_view case does nothing here. my_view opens the profile dialog and scrolls
     * orderView's content right by scrollX, then sets isScroll so setScroll can undo the slide.
     */
    @OnClick({R.id.my_view, R.id.message_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_view:
                break;
            case R.id.my_view:
                mMyDialog.show();
                orderView.scrollTo(-scrollX, 0);
                isScroll = true;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches rider info on every resume, so the cached profile and the dialog are refreshed
        // each time the screen returns.
        getRiderInfoPost();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates and detaches the listener, so fixes no longer reach this activity
        // after it is destroyed.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(mListener);
    }

    private void getRiderInfoPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(11, "https://app.rider-service.example/rider/Rider/riderInfo", map);
    }

    /**
     * Request 12; its outcome decides in httpCallBack whether the screen closes.
     */
    private void riderOffPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(12, "https://app.rider-service.example/rider/Rider/off", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 11:
                // 900 is the only code treated as success; any other code shows the raw response
                // text.
                if (responseCode == 900) {
                    // Copies profile fields into SPHelper under fixed keys, the same keys
                    // PersonInfoActivity reads, then refreshes the dialog. A body that parses to
                    // null leaves everything unchanged.
                    LoginBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>() {
                    });
                    if (mBean == null) {
                        return;
                    }
                    SPHelper.setString(this, "id", mBean.getRider_id());
                    SPHelper.setString(this, "phone", mBean.getMobile());
                    SPHelper.setString(this, "rider_no", mBean.getRider_no());
                    SPHelper.setString(this, "nick_name", mBean.getTrue_name());
                    SPHelper.setString(this, "income", mBean.getIncome());
                    SPHelper.setString(this, "point", mBean.getPoint());
                    SPHelper.setString(this, "head_iamge", mBean.getAvatar_url());
                    SPHelper.setString(this, "ali", mBean.getZhifubao_no());
                    SPHelper.setString(this, "driving_license", mBean.getDriving_license());
                    SPHelper.setString(this, "level", mBean.getLevel());
                    mMyDialog.setInfo();
                } else {
                    showToast(returnStr);
                }
                break;
            case 12:
                if (responseCode == 900) {
                    // On success the is_working flag is cleared, this screen finishes, and
                    // MainActivity is started only when MainActivity.mInstance is null. Any other
                    // code shows a fixed message that work cannot stop while an order is in
                    // progress.
                    SPHelper.setString(this,"is_working","");
                    finish();
                    if (MainActivity.mInstance==null) {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                } else {
                    showToast("当前有进行中的订单，不能收工哦～");
                }
                break;
            case 14:
                break;
            case 48:
                Log.e("tag", "returnStr = " + returnStr);
                if (responseCode == 900) {
                   // Parsed with Gson into ShopPhone, and its mobile is saved as shop_phone;
                   // non-900 responses are only logged.
                   ShopPhone shopPhone = new Gson().fromJson(returnStr,ShopPhone.class);
                    SPHelper.setString(this, "shop_phone", shopPhone.mobile );

                }
                break;
        }
    }

    /**
     * True while orderView is slid open by my_view.
     */
    private boolean isScroll = false;
    /**
     * Computed when the activity object is constructed; for example, a 1080 px wide screen gives
     * 1080 * 2 / 3 = 720.
     */
    private int scrollX = ScreenUtils.getScreenWidth() * 2 / 3;

    /**
     * Returns orderView to its unscrolled position only when it was slid open, so repeated calls
     * do nothing.
     */
    private void setScroll() {
        if (isScroll) {
            orderView.scrollTo(0, 0);
            isScroll = false;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Confirm dialog for stopping work. Sure dismisses it and sends request 12, while Cancel only
     * dismisses it; the outcome is handled in case 12.
     */
    private void riderOffDialog() {

        //加载自定义的布局文件
        final View popupView = getLayoutInflater().inflate(R.layout.layout_logout, null);
        //创建AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_style);
        final AlertDialog dialog = builder.setView(popupView).create();
        //确保下面的控件的id在popupView这个layout文件中
        TextView mTitleTextView = (TextView) popupView.findViewById(R.id.title_view);
        TextView mCancelTextView = (TextView) popupView.findViewById(R.id.cancle_view);
        TextView mSureTextView = (TextView) popupView.findViewById(R.id.sure_view);
        mTitleTextView.setText("是否要收工？");
        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        mSureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                riderOffPost();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is consumed and never finishes the screen itself. It opens the stop-work
        // confirmation instead, and the activity closes only after the server accepts request 12.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            riderOffDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
