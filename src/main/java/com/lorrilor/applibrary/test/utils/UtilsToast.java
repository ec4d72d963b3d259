package com.lorrilor.applibrary.test.utils;

import android.widget.Toast;

import org.xutils.x;

/**
 * Toasts on the application context.
 */
public class UtilsToast {

    public static void showShort(String message) {
        Toast.makeText(x.app(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void show(String message, int duration) {
        Toast.makeText(x.app(), message, duration).show();
    }
}
