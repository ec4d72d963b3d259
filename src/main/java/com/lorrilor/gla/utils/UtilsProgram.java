/*
 * Tells whether an app is installed by asking the PackageManager for the package's info. The two
 * public checks map each sign-in option to one package name or, in the second case, to either of
 * two.
 */
package com.lorrilor.gla.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the apps a third-party sign-in needs are installed.
 */
public class UtilsProgram {

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        // True if at least one of the two packages is present.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
