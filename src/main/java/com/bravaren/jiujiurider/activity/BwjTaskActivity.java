/*
 * Shows a two-tab task screen for one order. initView binds the views, reads order_no and requests
 * the order details as id 19; the callback parses them into BwjBean and builds the pager. The
 * status tab receives the parsed bean as a serializable argument and the detail tab only order_no,
 * while tab titles and count both come from mTitles. Activity results are passed to every attached
 * fragment and, recursively, to their child fragments.
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.BwjBean;
import com.bravaren.jiujiurider.fragment.BwjTaskStatusFragment;
import com.bravaren.jiujiurider.fragment.TaskDetailFragment;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单类型7的任务页：任务状态 + 任务详情
 */
public class BwjTaskActivity extends BaseActivity {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.tabs)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String order_no;
    /**
     * Its length sets the page count, and its order matches getItem: index 0 is status, any other
     * index is detail.
     */
    private String[] mTitles = {"任务状态", "任务详情"};

    @Override
    protected void initView() {
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
        order_no = getIntent().getStringExtra("order_no");
        // order_no is read before the request because the request sends it.
        getOrderDetailPost();
    }

    private void getOrderDetailPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        map.put("order_no", order_no);
        post(19, "https://api.example/rider/Order/orderInfo", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        cancelProgressDialog();
        if (requestId == 19) {
            if (responseCode == 900) {
                BwjBean mBwjBean = JsonUtil.fromJson(returnStr, new TypeReference<BwjBean>() {
                });
                if (mBwjBean == null) {
                    return;
                }
                // The pager is built only after a successful parse; until then the tabs are empty.
                setViewPager(mBwjBean);
            } else {
                showToast(returnStr);
            }
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * mBwjBean is final so getItem, which runs later when a page is first needed, can capture it.
     */
    private void setViewPager(final BwjBean mBwjBean) {
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when that page's fragment is not already
                // in the FragmentManager, so arguments are set once per created fragment.
                Bundle bundle = new Bundle();
                if (position == 0) {
                    BwjTaskStatusFragment mBwjTaskStatusFragment = new BwjTaskStatusFragment();
                    bundle.putSerializable("BwjBean", mBwjBean);
                    mBwjTaskStatusFragment.setArguments(bundle);
                    return mBwjTaskStatusFragment;
                } else {
                    TaskDetailFragment mTaskDetailFragment = new TaskDetailFragment();
                    bundle.putString("order_no", order_no);
                    mTaskDetailFragment.setArguments(bundle);
                    return mTaskDetailFragment;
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
        // Links the tab strip to the pager; the listener below also moves the selected tab when a
        // page is selected.
        tabLayout.setViewPager(viewpager);
        // tab_layout监听ViewPager的滑动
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
        // Opens on the status tab.
        viewpager.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照结果转给Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Every attached fragment, and through handleResult each nested child, gets the same
        // requestCode, resultCode and data, so a fragment must ignore codes it did not start.
        for (int indext = 0; indext < fragmentManager.getFragments().size(); indext++) {
            Fragment fragment = fragmentManager.getFragments().get(indext);
            // getFragments can contain null slots, which are skipped.
            if (fragment == null)
                continue;
            handleResult(fragment, requestCode, resultCode, data);
        }
    }

    /**
     * Depth-first: a fragment gets the result before its children are walked, and a null child
     * list ends that branch.
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (childFragment != null) {
            for (Fragment f : childFragment) {
                if (f == null)
                    continue;
                handleResult(f, requestCode, resultCode, data);
            }
        }
    }
}
