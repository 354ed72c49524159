package com.bravaren.jiujiurider.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AtyUtils {

    /**
     * Opens the system dialer with the number filled in; the rider places the call there.
     */
    public static void callPhone(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
