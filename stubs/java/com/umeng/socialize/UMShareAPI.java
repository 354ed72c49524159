package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng sign-in SDK: no platform app or account is reachable, so a sign-in is
 * answered at once with onError (platform not available).
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, UMAuthListener.ACTION_AUTHORIZE, new IllegalStateException(platform + " 不可用"));
    }

    /** Nothing is started for a result, so there is none to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
