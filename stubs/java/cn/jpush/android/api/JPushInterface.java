package cn.jpush.android.api;

import android.content.Context;

/** Stand-in for the JPush push SDK: it registers nothing with any push service, so no alias is set and no callback comes. */
public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }
}
