package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the Umeng social share/sign-in SDK (not served by Maven Central):
 * the app keys of the platforms. The platforms hand out account ids per app, so the sign-in
 * stand-in mixes the key into the ids it gives.
 */
public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String> KEYS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put(SHARE_MEDIA.WEIXIN, appId);
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put(SHARE_MEDIA.QQ, appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        KEYS.put(SHARE_MEDIA.SINA, appKey);
    }

    static String key(SHARE_MEDIA platform) {
        String key = KEYS.get(platform);
        return key == null ? "" : key;
    }
}
