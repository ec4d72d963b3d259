package com.lorrilor.applibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts activities. A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK.
 */
public class UtilsJump {

    public static void jump2Act(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    /**
     * The value goes under key; the targets read it with getStringExtra("extra").
     */
    public static void jump2Act(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent);
    }

    /**
     * Goes back to cls: an instance already in the task is brought to the front instead of a new
     * one being stacked on top.
     */
    public static void JumpBack(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
