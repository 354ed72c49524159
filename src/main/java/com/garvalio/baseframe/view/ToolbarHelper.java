/*
 * Binds an AppCompatActivity's Toolbar as its support action bar and exposes the toolbar's own
 * title, left and right text views so callers can fill them in.
 */
package com.garvalio.baseframe.view;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.garvalio.baseframe.R;

public class ToolbarHelper {

    private AppCompatActivity mActivity;
    private Toolbar mToolbar;
    private TextView mTitleView;

    private TextView mLeftView;

    private TextView mRightView;

    public ToolbarHelper(AppCompatActivity act) {
        mActivity = act;
        // The activity's content view must already contain the id_toolbar view; if the activity or
        // the toolbar is null, every view field stays null, the getters return null and setTitle
        // does nothing.
        if (null != mActivity) {
            mToolbar = (Toolbar) mActivity.findViewById(R.id.id_toolbar);
            if (null != mToolbar) {
                mTitleView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
                mLeftView = (TextView) mToolbar.findViewById(R.id.toolbar_left);
                mRightView = (TextView) mToolbar.findViewById(R.id.toolbar_right);
                //隐藏原来的 title
                mToolbar.setTitle("");
                mActivity.setSupportActionBar(mToolbar);
            }
        }
    }

    public TextView getTitle() {
        return mTitleView;
    }

    public TextView getLeft() {
        return mLeftView;
    }

    public TextView getRight() {
        return mRightView;
    }

    public void setTitle(String title) {
        if (null != mTitleView) {
            mTitleView.setText(title);
        }
    }

}
