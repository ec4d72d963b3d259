package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng social share/sign-in SDK (not served by Maven Central):
 * the image of a share, given as a drawable resource.
 */
public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    /** Read by the share sheet, which shows the image. */
    public int getResId() {
        return resId;
    }
}
