package com.umeng.socialize;

/** Stand-in for the Umeng share/sign-in SDK's platform keys: kept nowhere, since no platform is available. */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
