package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social share/sign-in SDK (not served by Maven Central):
 * the platforms the app signs in with and shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
