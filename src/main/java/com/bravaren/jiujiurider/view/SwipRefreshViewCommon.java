/*
 * Adds no behaviour to SwipeRefreshLayout; both constructors pass straight through, and the
 * two-argument one is the one layout inflation calls.
 */
package com.bravaren.jiujiurider.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container of the app's lists.
 */
public class SwipRefreshViewCommon extends SwipeRefreshLayout {

    public SwipRefreshViewCommon(Context context) {
        super(context);
    }

    public SwipRefreshViewCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
