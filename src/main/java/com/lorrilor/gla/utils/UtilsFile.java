package com.lorrilor.gla.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the avatar flow: the camera writes the raw photo, the crop writes the temp photo, and
 * both live in getHeadPhotoDir().
 */
public class UtilsFile {

    /** Name of the cropped avatar the crop step writes. */
    public static final String HEADPHOTO_NAME_TEMP = "user_photo_temp.jpg";

    /** Name of the raw camera photo. */
    private static final String HEADPHOTO_NAME_RAW = "user_photo_raw.jpg";

    /**
     * The avatar folder, created when missing, ending with "/".
     */
    public static String getHeadPhotoDir() {
        File dir = x.app().getExternalFilesDir("headphoto");
        if (dir == null) {
            dir = new File(x.app().getFilesDir(), "headphoto");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    public static File getHeadPhotoFileRaw() {
        return new File(getHeadPhotoDir() + HEADPHOTO_NAME_RAW);
    }

    /**
     * The rotation the camera recorded in the photo's EXIF data: 0, 90, 180 or 270.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * bitmap turned by angle degrees; a null bitmap or 0 degrees comes back unchanged.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        if (bitmap == null || angle == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes bitmap over the raw photo as JPEG, so the crop that follows reads the upright,
     * scaled image.
     */
    public static void saveCutBitmapForCache(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getHeadPhotoFileRaw());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            LogUtil.e("saving the photo failed", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Deletes the cropped and the raw photo.
     */
    public static void deleteTempAndRaw() {
        new File(getHeadPhotoDir() + HEADPHOTO_NAME_TEMP).delete();
        getHeadPhotoFileRaw().delete();
    }
}
