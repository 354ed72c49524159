package com.baidu.mapapi;

/** Stand-in for the Baidu map SDK's coordinate type (the app sets Baidu lat/lon). */
public enum CoordType {
    BD09LL
}
