package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's marker on the map, as handed to a marker click listener; the stand-in map draws none, so none is clicked. */
public final class Marker {
    private Marker() {
    }
}
