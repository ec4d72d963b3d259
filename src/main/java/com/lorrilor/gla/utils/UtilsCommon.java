package com.lorrilor.gla.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class UtilsCommon {

    /** Request code of the crop; the avatar screens handle its result. */
    private static final int REQUEST_CODE_CUT_PHOTO = 2002;

    private static final long DOUBLE_CLICK_INTERVAL = 1000;

    private static long lastClickTime;

    /**
     * True when the previous call was less than a second ago, so a second tap is ignored.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        if (interval >= 0 && interval < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * True when the device has a camera.
     */
    public static boolean isExistCamera(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                || pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Starts the system crop on uri. The result is written as JPEG to
     * UtilsFile.getHeadPhotoDir() + UtilsFile.HEADPHOTO_NAME_TEMP and comes back under request
     * code 2002. square keeps the crop frame 1:1 at 300x300, as an avatar needs.
     */
    public static void cutPhoto(Activity activity, Uri uri, boolean square) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (square) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(new File(UtilsFile.getHeadPhotoDir() + UtilsFile.HEADPHOTO_NAME_TEMP)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, REQUEST_CODE_CUT_PHOTO);
    }
}
