package com.bravaren.jiujiurider.utils;

import android.content.res.Resources;

public class ScreenUtils {

    /**
     * Screen width in pixels. It needs no Activity, so field initialisers may call it.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
