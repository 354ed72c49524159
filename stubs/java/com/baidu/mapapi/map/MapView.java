package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK's map view: an empty frame that owns a {@link BaiduMap} and draws
 * no map. Like the real view it holds the map surface at index 0 and the maker's logo at index 1,
 * which the app removes.
 */
public class MapView extends FrameLayout {
    private static boolean mapCustomEnabled;
    private final BaiduMap map = new BaiduMap(this);
    private boolean zoomControlsShown = true;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new View(context));
        addView(new View(context));
    }

    public static void setMapCustomEnable(boolean enable) {
        mapCustomEnabled = enable;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /** Lifecycle calls: there is no render engine to start, stop or free. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
