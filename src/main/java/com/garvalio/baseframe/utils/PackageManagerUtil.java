/*
 * Reports whether a package is installed by asking the PackageManager for its info: a
 * NameNotFoundException means absent, a successful lookup means present.
 */
package com.garvalio.baseframe.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageManagerUtil {

    /**
     * Whether an app with this package name is installed.
     */
    public static boolean isHave(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
