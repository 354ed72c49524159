package com.umeng.socialize.bean;

/** Stand-in for the Umeng share/sign-in SDK's platforms. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
