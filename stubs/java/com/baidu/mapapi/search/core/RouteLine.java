package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's route: with no road data, the stand-in route runs straight
 * from start to terminal, and its distance is the great-circle distance in metres.
 */
public class RouteLine {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;

    public RouteLine(LatLng from, LatLng to) {
        starting = new RouteNode(from);
        terminal = new RouteNode(to);
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLon = Math.toRadians(to.longitude - from.longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(from.latitude))
                * Math.cos(Math.toRadians(to.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        distance = (int) Math.round(6371000 * 2 * Math.asin(Math.sqrt(a)));
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public int getDistance() {
        return distance;
    }
}
