package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

/** Stand-in for the Baidu map SDK's driving route (see {@link RouteLine}). */
public final class DrivingRouteLine extends RouteLine {

    DrivingRouteLine(LatLng from, LatLng to) {
        super(from, to);
    }
}
