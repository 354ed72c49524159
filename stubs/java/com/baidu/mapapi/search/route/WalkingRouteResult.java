package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Baidu map SDK's walking route answer; the stand-in search finds one route and suggests no other addresses. */
public final class WalkingRouteResult extends SearchResult {
    private final List<WalkingRouteLine> routeLines;

    WalkingRouteResult(WalkingRouteLine line) {
        routeLines = Collections.singletonList(line);
    }

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }

    public SuggestAddrInfo getSuggestAddrInfo() {
        return null;
    }
}
