/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per list entry, and reports
 * zero pages when the list is null.
 */
package com.garvalio.baseframe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ListFragmentPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fm;
    private List<Fragment> mList;

    /**
     * The list is held by reference, so later changes the caller makes to it are seen by getItem
     * and getCount.
     */
    public ListFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fm = fm;
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }
}
