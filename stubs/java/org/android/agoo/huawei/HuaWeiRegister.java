package org.android.agoo.huawei;

import android.content.Context;

/** Stand-in for the Umeng push SDK's Huawei channel: it registers nothing. */
public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
