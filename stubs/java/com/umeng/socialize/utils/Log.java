package com.umeng.socialize.utils;

/**
 * Stand-in for the Umeng social share/sign-in SDK (not served by Maven Central):
 * the SDK's log line.
 */
public class Log {

    private static final String TAG = "umengsocial";

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
