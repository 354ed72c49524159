package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's base of things put on a map. */
public abstract class OverlayOptions {
}
