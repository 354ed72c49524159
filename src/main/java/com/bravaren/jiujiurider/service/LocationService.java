package com.bravaren.jiujiurider.service;

import android.content.Context;

import com.baidu.location.LocationClient;

/**
 * 定位服务：the app-wide location client, created once by MyApplication.
 */
public class LocationService {
    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }
}
