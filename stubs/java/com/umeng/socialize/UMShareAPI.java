package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Umeng social share/sign-in SDK (not served by Maven Central; sign-in is not
 * rebuilt). No platform app is reached: each platform has one account on this device, made the
 * first time it is asked for and kept in the stand-in's own preferences. Sign-in answers through
 * the app's listener, on the main thread, with that account: openid (QQ, WeChat) or uid (Weibo),
 * screen_name, gender and profile_image_url (the account's own picture on the image host of the
 * backend the app is pointed at, system property gla.base.url).
 * A platform counts as authorised once it has answered.
 */
public class UMShareAPI {

    private static final String PREFS = "umeng_socialize_standin";
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UMShareAPI(app);
        }
        return instance;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return prefs().getBoolean("authorized_" + platform, false);
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        data.put(platform == SHARE_MEDIA.SINA ? "uid" : "openid", accountId(platform));
        data.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        answer(platform, ACTION_AUTHORIZE, data, listener);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String id = accountId(platform);
        Map<String, String> data = new HashMap<>();
        data.put(platform == SHARE_MEDIA.SINA ? "uid" : "openid", id);
        data.put("screen_name", platform.name() + "_" + id.substring(0, 6));
        // QQ and WeChat give the gender as text; Weibo gives the app's sex code.
        data.put("gender", platform == SHARE_MEDIA.SINA ? "0" : "男");
        data.put("profile_image_url", URI.create(System.getProperty("gla.base.url",
                "https://app.example/download/serverpro.php")).resolve("/img/umeng/" + id + ".png").toString());
        answer(platform, ACTION_GET_PROFILE, data, listener);
    }

    /** Platform apps are never opened, so no result comes back to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                        final UMAuthListener listener) {
        prefs().edit().putBoolean("authorized_" + platform, true).apply();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(platform, action, data);
                }
            }
        });
    }

    private String accountId(SHARE_MEDIA platform) {
        SharedPreferences prefs = prefs();
        String user = prefs.getString("user_" + platform, null);
        if (user == null) {
            user = UUID.randomUUID().toString();
            prefs.edit().putString("user_" + platform, user).apply();
        }
        // One user has a different id in each app, as on the real platforms.
        return UUID.nameUUIDFromBytes((PlatformConfig.key(platform) + user).getBytes()).toString().replace("-", "");
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
