package com.superplayer.library.utils;

import android.app.Activity;

/**
 * Stand-in for the SuperPlayer video library's helpers (not served by Maven Central).
 */
public class SuperPlayerUtils {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
