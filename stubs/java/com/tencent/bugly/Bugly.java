package com.tencent.bugly;

import android.content.Context;

/** Stand-in for the Bugly crash and upgrade report SDK: it reports nothing anywhere. */
public class Bugly {

    public static void init(Context context, String appId, boolean debug) {
    }
}
