package com.lorrilor.applibrary.test.utils;

import com.google.gson.Gson;

public class UtilsGson {

    /**
     * object as JSON text.
     */
    public static String GsonString(Object object) {
        return new Gson().toJson(object);
    }
}
