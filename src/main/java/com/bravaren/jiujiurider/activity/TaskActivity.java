/*
 * Shows one delivery order in two swipeable tabs: task status and task details. initView reads
 * order_no and order_type from the launching intent and posts an order-info request tagged 19.
 * httpCallBack parses the reply into one of two response beans, chosen by order_type, and copies
 * their fields into a common OrderDetailBean. Only after that does it build the pager, so the tabs
 * stay empty until the request succeeds. onActivityResult passes results down to every fragment,
 * including nested child fragments.
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.BwmBean;
import com.bravaren.jiujiurider.bean.BwsqBean;
import com.bravaren.jiujiurider.bean.OrderDetailBean;
import com.bravaren.jiujiurider.fragment.TaskDetailFragment;
import com.bravaren.jiujiurider.fragment.TaskStatusFragment;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskActivity extends BaseActivity {


    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.tabs)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Sent in the order-info request and handed to the fragments through their arguments.
     */
    private String order_no;
    /**
     * The length of this array sets the page count, and each entry is a tab label.
     */
    private String[] mTitles = {"任务状态", "任务详情"};
    private int order_type;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
        // A missing order_type extra gives 0, which takes the non-1 branch in httpCallBack.
        order_type = getIntent().getIntExtra("order_type", 0);
        order_no = getIntent().getStringExtra("order_no");
        getOrderDetailPost();
    }

    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        // The login token saved in preferences goes with every order-info request.
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        // Request id 19 is how httpCallBack recognises the reply to this request.
        post(19, "https://api.example/rider/Order/orderInfo", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // The progress dialog is cancelled for every reply, before the request id is checked.
        cancelProgressDialog();
        if (requestId == 19) {
            Log.e("tag", "订单 === " + returnStr);
            // 900 is treated as success. Any other code shows the raw reply text as a toast and
            // leaves the pager unset.
            if (responseCode == 900) {
                OrderDetailBean mOrderDetailBean = new OrderDetailBean();
                mOrderDetailBean.setOrder_no(order_no);
                mOrderDetailBean.setOrder_type(order_type);
                // Type 1 replies are read as BwmBean, with buy_* as the start point and the plain
                // address fields as the end. Every other type is read as BwsqBean, with send_* as
                // start and get_* as end. Both branches fill the same OrderDetailBean fields, so
                // the fragments need not know the order kind.
                if (order_type == 1) {
                    BwmBean mBwmBean = JsonUtil.fromJson(returnStr, new TypeReference<BwmBean>() {
                    });
                    mOrderDetailBean.setStartAddress(mBwmBean.getOrder_info().getBuy_address());
                    mOrderDetailBean.setEndAddress(mBwmBean.getOrder_info().getAddress());
                    mOrderDetailBean.setStartLat(mBwmBean.getOrder_info().getBuy_lat());
                    mOrderDetailBean.setEndLat(mBwmBean.getOrder_info().getLat());
                    mOrderDetailBean.setStartLon(mBwmBean.getOrder_info().getBuy_lon());
                    mOrderDetailBean.setEndLon(mBwmBean.getOrder_info().getLon());
                    mOrderDetailBean.setDistance(mBwmBean.getOrder_info().getDistance());

                    mOrderDetailBean.setStartTime(mBwmBean.getOrder_info().getBuy_time());
                    mOrderDetailBean.setFlow_state(mBwmBean.getFlow_state());
                    // Here the start phone comes from the top-level member_mobile, while the other
                    // branch reads send_mobile from order_info.
                    mOrderDetailBean.setPhone(mBwmBean.getMember_mobile());
                    mOrderDetailBean.setEndPhone(mBwmBean.getOrder_info().getMobile());
                    mOrderDetailBean.setIs_yuyue(mBwmBean.getIs_yuyue());
                    mOrderDetailBean.setJiedan_time(mBwmBean.getJiedan_time());
                    mOrderDetailBean.setRider_lat(mBwmBean.getRider_lat());
                    mOrderDetailBean.setRider_lon(mBwmBean.getRider_lon());
                    mOrderDetailBean.setStart_time(mBwmBean.getStart_time());
                } else {
                    Log.e("tag", "帮我送 == " + returnStr);
                    BwsqBean mBwsqBean = JsonUtil.fromJson(returnStr, new TypeReference<BwsqBean>() {
                    });
                    mOrderDetailBean.setStartAddress(mBwsqBean.getOrder_info().getSend_address());
                    mOrderDetailBean.setEndAddress(mBwsqBean.getOrder_info().getGet_address());
                    mOrderDetailBean.setStartLat(mBwsqBean.getOrder_info().getSend_lat());
                    mOrderDetailBean.setEndLat(mBwsqBean.getOrder_info().getGet_lat());
                    mOrderDetailBean.setStartLon(mBwsqBean.getOrder_info().getSend_lon());
                    mOrderDetailBean.setEndLon(mBwsqBean.getOrder_info().getGet_lon());
                    mOrderDetailBean.setDistance(mBwsqBean.getOrder_info().getDistance());

                    mOrderDetailBean.setStartTime(mBwsqBean.getOrder_info().getSend_get_time());
                    mOrderDetailBean.setFlow_state(mBwsqBean.getFlow_state());
                    mOrderDetailBean.setPhone(mBwsqBean.getOrder_info().getSend_mobile());
                    mOrderDetailBean.setEndPhone(mBwsqBean.getOrder_info().getGet_mobile());
                    mOrderDetailBean.setIs_yuyue(mBwsqBean.getIs_yuyue());
                    mOrderDetailBean.setJiedan_time(mBwsqBean.getJiedan_time());
                    mOrderDetailBean.setRider_lat(mBwsqBean.getRider_lat());
                    mOrderDetailBean.setRider_lon(mBwsqBean.getRider_lon());
                    mOrderDetailBean.setStart_time(mBwsqBean.getStart_time());
                }
                // The pager is built only on a successful reply, with the bean fully filled in.
                setViewPager(mOrderDetailBean);

            } else {
                showToast(returnStr);
            }
        }

    }

    @Override
    protected void initData() {
    }

    private void setViewPager(final OrderDetailBean mOrderDetailBean) {
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each call builds both fragments and returns the one for the position: 0 gives
                // the status fragment, and any other position gives the detail fragment.
                TaskStatusFragment mTaskStatusFragment = new TaskStatusFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("OrderDetailBean", mOrderDetailBean);
                mTaskStatusFragment.setArguments(bundle);
                TaskDetailFragment mTaskDetailFragment = new TaskDetailFragment();
                // Both fragments receive the same Bundle object, so after this line the arguments
                // of each hold both OrderDetailBean and order_no.
                bundle.putSerializable("order_no", order_no);
                mTaskDetailFragment.setArguments(bundle);
                if (position == 0) {
                    return mTaskStatusFragment;
                } else {
                    return mTaskDetailFragment;
                }
            }

            @Override
            public int getCount() {
                // Two titles give two pages, at positions 0 and 1.
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };

        viewpager.setAdapter(mFragmentPagerAdapter);
        // The tab strip reads the pager's adapter, so this call has to follow setAdapter.
        tabLayout.setViewPager(viewpager);
        // tab_layout监听ViewPager的滑动
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step with the page reached by swiping.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Always opens on the status tab.
        viewpager.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon simply finishes the activity; nothing is returned to the caller.
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the base handling, the result is pushed by hand to every top-level fragment,
        // skipping null entries in the list.
        super.onActivityResult(requestCode, resultCode, data);
        // 获取Fragment管理器
        FragmentManager fragmentManager = getSupportFragmentManager();
        //处理父Fragment
        for (int indext = 0; indext < fragmentManager.getFragments().size(); indext++) {
            Fragment fragment = fragmentManager.getFragments().get(indext);
            if (fragment == null)
                continue;
            handleResult(fragment, requestCode, resultCode, data);
        }
    }

    /**
     * 处理回调结果
     *
     * @param fragment    fragment
     * @param requestCode 请求code
     * @param resultCode  回调code
     * @param data        data
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Delivers the result to this fragment first and then recurses through its child fragment
        // manager, so nested fragments at any depth receive the same requestCode, resultCode and
        // data.
        fragment.onActivityResult(requestCode, resultCode, data);
        //获取子Fragment
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        // A null child list ends the recursion for this branch, and null entries inside the list
        // are skipped.
        if (childFragment != null) {
            for (Fragment f : childFragment) {
                if (f == null)
                    continue;
                handleResult(f, requestCode, resultCode, data);
            }
        }
    }
}
