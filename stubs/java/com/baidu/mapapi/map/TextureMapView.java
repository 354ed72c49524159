package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the Baidu map SDK's texture-backed map view; it behaves as the stand-in {@link MapView}. */
public class TextureMapView extends MapView {

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
