package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Baidu map SDK's driving route answer. */
public final class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> routeLines;

    /**
     * Always exactly one route line, and the error stays NO_ERROR, whereas the SDK's search can
     * fail with an error code.
     */
    DrivingRouteResult(DrivingRouteLine line) {
        routeLines = Collections.singletonList(line);
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
