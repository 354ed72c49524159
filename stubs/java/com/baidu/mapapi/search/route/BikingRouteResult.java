package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu map SDK's answer type of a search the app never makes (named by the route listener). */
public final class BikingRouteResult extends SearchResult {
    private BikingRouteResult() {
    }
}
