package com.lorrilor.applibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper. Every value lives in one preferences file and keeps its own type:
 * Strings as strings, Booleans as booleans and so on.
 */
public class UtilSPF {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores object under key with its own type. A null object removes the key, so getString then
     * returns "".
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * Reads key as the type of defaultObject, or returns defaultObject when the key is missing.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (!sp.contains(key)) {
            return defaultObject;
        }
        Object value = sp.getAll().get(key);
        if (defaultObject != null && value != null && !defaultObject.getClass().isInstance(value)) {
            return defaultObject;
        }
        return value;
    }

    /**
     * The stored String, or "" when the key is missing or holds another type.
     */
    public static String getString(Context context, String key) {
        Object value = getSp(context).getAll().get(key);
        return value instanceof String ? (String) value : "";
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
