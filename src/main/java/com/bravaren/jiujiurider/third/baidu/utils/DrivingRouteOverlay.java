/*
 * Draws a driving route's start and end markers on a map through RouteOverlay; setData must run
 * before addToMap or zoomToSpan.
 */
package com.bravaren.jiujiurider.third.baidu.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * 驾车路线图层
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line, BitmapDescriptor start, BitmapDescriptor end) {
        setRoute(line, start, end);
    }
}
