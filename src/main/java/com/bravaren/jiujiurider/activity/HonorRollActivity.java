/*
 * Shows a three-tab ranking screen: a sliding tab strip linked to a ViewPager whose pages are each
 * a new HonorRollSonFragment. setViewPager builds the pager adapter, attaches it, links the tabs
 * to the pager and selects the first page. The page count and tab labels both come from mTitles,
 * so that array and the switch in getItem must stay in step.
 */
package com.bravaren.jiujiurider.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.fragment.HonorRollSonFragment;

/*
 * 荣誉榜
 * */
public class HonorRollActivity extends BaseActivity {


    @BindView(R.id.tabs)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Order matters: index i gives both the tab label and the position whose type argument getItem
     * chooses.
     */
    private String[] mTitles = {"收入", "订单数", "推荐数"};

    @Override
    protected void initView() {
        setContentView(R.layout.activity_honor_roll);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("荣誉榜");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        setViewPager();
    }

    @Override
    protected void initEvent() {

    }

    private void setViewPager() {

        //内部类
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets a "type" string argument chosen by position: 0 gives "4", 1 gives
                // "1" and 2 gives "3". Any position outside 0 to 2 would get an empty bundle.
                HonorRollSonFragment fragment = new HonorRollSonFragment();
                Bundle bundle = new Bundle();
                switch (position) {
                    case 0:
                        bundle.putString("type", "4");
                        break;
                    case 1:
                        bundle.putString("type", "1");
                        break;
                    case 2:
                        bundle.putString("type", "3");
                        break;
                }
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            // ViewPager与TabLayout绑定后，这里获取到PageTitle就是Tab的Text
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };

        viewpager.setAdapter(mFragmentPagerAdapter);
        // Linking the tabs comes after setAdapter, so the strip can build its tabs from the
        // adapter's pages.
        tabLayout.setViewPager(viewpager);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step with a page reached by swiping.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the first tab, the one whose fragment gets type "4".
        viewpager.setCurrentItem(0);
    }
}
