/*
 * Advances a ViewPager one page at a fixed interval so it scrolls by itself. The Timer runs on its
 * own thread and only posts a message, and the Handler runs next on the thread whose looper it was
 * created with. startLoop stops any earlier timer first, so only one timer runs; stopLoop cancels
 * it and releases the pager.
 */
package com.garvalio.baseframe.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import java.util.Timer;
import java.util.TimerTask;

public class ViewPagerTool {

    private Timer mTimer;
    private ViewPager mViewPager;
    private final int MSG_CODE = 909;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CODE)
                next();
        }
    };

    private void next() {
        if (mViewPager != null && mViewPager.getChildCount() > 0) {
            int i = mViewPager.getCurrentItem();
            mViewPager.setCurrentItem(i + 1);
        }
    }

    public void startLoop(ViewPager viewPager, int delayTime) {
        stopLoop();
        this.mViewPager = viewPager;
        mTimer = new Timer();
        // The first advance comes after delayTime milliseconds, then one every delayTime
        // milliseconds after that.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(MSG_CODE);
            }
        }, delayTime, delayTime);
    }

    public void stopLoop(){
        if (mTimer!=null){
            mTimer.cancel();
            mTimer = null;
            mViewPager = null;
        }
    }

}
