/*
 * Keeps one route and two marker icons, then puts a marker at the route's start and terminal
 * points and frames the camera on both. setRoute, reached through a subclass's setData, must run
 * before addToMap and zoomToSpan, since both read the stored route.
 */
package com.bravaren.jiujiurider.third.baidu.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;

/**
 * A route drawn on a map: the start and end markers with the order's own icons, and a camera fit
 * to both.
 */
abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap mBaiduMap;
    private RouteLine mRouteLine;
    private BitmapDescriptor mStartBitmap, mEndBitmap;

    RouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    void setRoute(RouteLine line, BitmapDescriptor start, BitmapDescriptor end) {
        mRouteLine = line;
        // setBitMap can also be called alone later; new icons only show on the next addToMap.
        setBitMap(start, end);
    }

    public void setBitMap(BitmapDescriptor start, BitmapDescriptor end) {
        mStartBitmap = start;
        mEndBitmap = end;
    }

    public void addToMap() {
        // Each call adds two new markers; markers from earlier calls are left on the map.
        mBaiduMap.addOverlay(new MarkerOptions().position(mRouteLine.getStarting().getLocation()).icon(mStartBitmap));
        mBaiduMap.addOverlay(new MarkerOptions().position(mRouteLine.getTerminal().getLocation()).icon(mEndBitmap));
    }

    public void zoomToSpan() {
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(mRouteLine.getStarting().getLocation())
                .include(mRouteLine.getTerminal().getLocation())
                .build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Reports every marker click as not handled by this overlay.
        return false;
    }
}
