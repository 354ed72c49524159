package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK's camera change: either a new status, or a box to fit into a
 * view area (width and height 0 mean the map view's own size).
 */
public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;
    private final int width, height;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, int width, int height) {
        this.status = status;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    MapStatus applyTo(MapStatus current, int viewWidth, int viewHeight) {
        if (status != null) {
            return status;
        }
        int w = width > 0 ? width : viewWidth;
        int h = height > 0 ? height : viewHeight;
        LatLng center = bounds.getCenter();
        if (w <= 0 || h <= 0) {
            return new MapStatus(center, current.zoom);
        }
        double metresPerDegree = 111320;
        double spanY = (bounds.northeast.latitude - bounds.southwest.latitude) * metresPerDegree;
        double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) * metresPerDegree
                * Math.cos(Math.toRadians(center.latitude));
        double metresPerPixel = Math.max(spanX / w, spanY / h);
        float zoom = metresPerPixel <= 0 ? 21 : (float) (18 - Math.log(metresPerPixel) / Math.log(2));
        return new MapStatus(center, Math.max(3, Math.min(21, zoom)));
    }
}
