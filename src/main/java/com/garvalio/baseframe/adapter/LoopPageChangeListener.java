/*
 * Draws a row of page-indicator dots inside a given LinearLayout and highlights the dot for the
 * selected ViewPager page. Construction builds the dots only when more than one page exists: it
 * replaces any views already in the layout and marks the first dot as selected. On each page
 * selection, the position is reduced modulo the dot count. This lets a pager that reports very
 * large positions, as a looping adapter does, still land on a real dot. For example, position 7
 * with 3 dots highlights dot 1.
 */
package com.garvalio.baseframe.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvalio.baseframe.R;

public class LoopPageChangeListener  implements ViewPager.OnPageChangeListener {

    /**
     * Drawable resource ids for the unselected and selected dot backgrounds; the first constructor
     * always uses the library's circle drawables.
     */
    private int normalId;
    private int selectedId;
    private Context context;
    private ImageView[] dots;
    private LinearLayout ll_dots;

    public LoopPageChangeListener(Context context, LinearLayout ll_dots, int count) {
        this.context = context;
        this.ll_dots = ll_dots;
        normalId = R.drawable.circle_normal;
        selectedId = R.drawable.circle_selected;
        if (count > 1) {
            initDots(count);
        }
    }

    /**
     * When more than one page exists, a zero for either id falls back to the matching default
     * circle drawable.
     */
    public LoopPageChangeListener(Context context, LinearLayout ll_dots, int count, int normalId, int selectedId) {
        this.context = context;
        this.ll_dots = ll_dots;
        if (count > 1) {
            if (normalId != 0)
                this.normalId = normalId;
            else
                this.normalId = R.drawable.circle_normal;
            if (selectedId != 0)
                this.selectedId = selectedId;
            else
                this.selectedId = R.drawable.circle_selected;
            initDots(count);
        }
    }

    /**
     * Gives the number of dots built, or zero when none were made.
     */
    public int getCount() {
        return dots != null ? dots.length : 0;
    }

    private void initDots(int count) {
        dots = new ImageView[count];
        ll_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            if (context == null) continue;
            ImageView iv = new ImageView(context);
            // Each dot is 15 by 15 with 5 of horizontal margin on each side; LayoutParams take
            // these values as pixels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
            lp.setMargins(5, 0, 5, 0);
            iv.setLayoutParams(lp);
            dots[i] = iv;
            ll_dots.addView(iv);
            if (i == 0) {
                dots[i].setBackgroundResource(selectedId);
            } else {
                dots[i].setBackgroundResource(normalId);
            }
        }
        if (dots.length == 1)
            dots[0].setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        if (dots == null) return;
        if (dots.length > 1)
            setImageBackground(i % dots.length, dots);
        else if (dots.length == 1)
            dots[0].setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Repaints every dot so that only the one at selectItems uses the selected drawable.
     */
    private void setImageBackground(int selectItems, ImageView[] dots) {
        for (int i = 0; i < dots.length; i++) {
            if (i == selectItems) {
                dots[i].setBackgroundResource(selectedId);
            } else {
                dots[i].setBackgroundResource(normalId);
            }
        }
    }
}
