package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for the Umeng share SDK's listener: told that a share failed. */
public interface UMShareListener {

    void onError(SHARE_MEDIA platform, Throwable t);
}
