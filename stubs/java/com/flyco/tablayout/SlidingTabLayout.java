package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the FlycoTabLayout library's sliding tab bar: a horizontal bar with one tab per
 * page of its ViewPager, titled by the adapter's page titles. Tapping a tab selects its page; the
 * selected tab is dark and bold, the others grey.
 */
public class SlidingTabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFF222222;
    private static final int NORMAL_COLOR = 0xFF888888;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            final int position = i;
            tab.setOnClickListener(v -> setCurrentTab(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(viewPager.getCurrentItem());
    }

    public void setCurrentTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }
}
