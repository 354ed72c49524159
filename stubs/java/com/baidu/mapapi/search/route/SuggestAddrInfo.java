package com.baidu.mapapi.search.route;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Baidu map SDK's address suggestions for an ambiguous route request; the stand-in search makes none. */
public final class SuggestAddrInfo {

    private SuggestAddrInfo() {
    }

    public List<PlanNode> getSuggestStartNode() {
        return Collections.emptyList();
    }

    public List<PlanNode> getSuggestEndNode() {
        return Collections.emptyList();
    }
}
