package com.lorrilor.applibrary.test.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Starts activities; a value goes under the extra "extra".
 */
public class UtilsNextActivity {

    public static final String EXTRA = "extra";

    public static void toNextActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void toNextActivity(Context context, Class<?> cls, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA, value);
        start(context, intent);
    }

    public static void toNextActivity(Context context, Class<?> cls, Serializable value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA, value);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
