package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

/** Stand-in for the Baidu map SDK's walking route (see {@link RouteLine}). */
public final class WalkingRouteLine extends RouteLine {

    WalkingRouteLine(LatLng from, LatLng to) {
        super(from, to);
    }
}
