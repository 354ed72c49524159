package org.android.agoo.xiaomi;

import android.content.Context;

/** Stand-in for the Umeng push SDK's Xiaomi channel: it registers nothing. */
public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
