package com.lorrilor.applibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class UtilAppInfo {

    /**
     * The versionName of this package, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
