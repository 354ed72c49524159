/*
 * Supplies image pages for a ViewPager from a list of image strings, optionally as an endless
 * loop. With looping on and more than one entry, the pager is told there are Integer.MAX_VALUE
 * pages. Each position is then reduced modulo the list size, so page 5 of a three-item list shows
 * item 2. Each page is a fresh full-size ImageView built with the current scale type, default
 * image and click listener.
 */
package com.garvalio.baseframe.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class LoopViewPagerAdapter extends PagerAdapter {

    private List<String> imageList;
    /**
     * Zero means new pages get no placeholder drawable.
     */
    private int defaultImg;
    private ImageView.ScaleType scaleType;
    private View.OnClickListener listener;
    private Context context;
    /**
     * Looping stays on unless the three-argument constructor or setLoop turns it off.
     */
    private boolean isLoop = true;

    public LoopViewPagerAdapter(Context context, List<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    public LoopViewPagerAdapter(Context context, List<String> imageList, boolean isLoop) {
        this.context = context;
        this.imageList = imageList;
        this.isLoop = isLoop;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
        notifyDataSetChanged();
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    public void setScaleType(ImageView.ScaleType type) {
        scaleType = type;
        notifyDataSetChanged();
    }

    /**
     * With looping on but one or no entries, the real size is returned, so one image gives a
     * single page instead of an endless run.
     */
    public int getCount() {
        //图片无限多的驱动
        if (isLoop) {
            if (imageList != null && imageList.size() > 1)
                return Integer.MAX_VALUE;
            else
                return imageList != null ? imageList.size() : 0;
        } else
            return imageList != null ? imageList.size() : 0;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // The setters notify a change: pages already shown are made anew, with the new listener and scale type.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView iv = new ImageView(context);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (scaleType != null)
            iv.setScaleType(scaleType);
        else
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // The modulo maps looping positions back into the list; for an empty list, getCount
        // reports zero pages, so no page is requested.
        final String url = imageList.get(position % imageList.size());
        if (defaultImg != 0)
            iv.setImageResource(defaultImg);
        if (!TextUtils.isEmpty(url)) {
            //可对接图片加载框架 Glide or fresco等
        }
        if (listener != null)
            iv.setOnClickListener(listener);

        container.addView(iv);
        return iv;
    }
}
