/*
 * Turns ViewPager pages about their vertical axis by mMaxRotate times position. The centred page
 * faces front, pages one away reach minus or plus mMaxRotate, and pages beyond that hold the full
 * angle.
 */
package com.lorrilor.gla.view.widget.vploophelp;

import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 3D旋转
 */


public class RotateYTransformer extends BasePageTransformer {
    private static final float DEFAULT_MAX_ROTATE = 35F;
    private float mMaxRotate = DEFAULT_MAX_ROTATE;

    public RotateYTransformer() {

    }

    public RotateYTransformer(float maxRotate, ViewPager.PageTransformer pageTransformer) {
        this.mMaxRotate = maxRotate;
        this.mPageTransformer = pageTransformer;
    }

    public RotateYTransformer(float maxRotate) {
        this(maxRotate, NonPageTransformer.INSTANCE);
    }

    public RotateYTransformer(ViewPager.PageTransformer pageTransformer) {
        this(DEFAULT_MAX_ROTATE, pageTransformer);
    }


    @TargetApi(11)
    @Override
    public void pageTransform(View view, float position) {
        // Pivot Y stays at the vertical centre for every position; only pivot X changes between
        // branches.
        view.setPivotY(view.getHeight() / 2);

        if (position < -1F) { //[-Infinity,-1)
            // This page is way off-screen to the left.

            view.setRotationY(mMaxRotate * -1F);
            view.setPivotX(view.getWidth());
        } else if (position <= 1F) { // [-1,1]
            // At -0.5 with the default 35 this gives -17.5 degrees, and -1 gives -35, the same
            // value used for pages off-screen to the left.
            view.setRotationY(mMaxRotate * position);
            if (position < 0F) { //左边
                view.setPivotX(view.getWidth() * (0.5F + 0.5F * (-position)));
                // Left-side pages end with the pivot on their right edge, the same edge used for
                // pages off-screen to the left.
                view.setPivotX(view.getWidth());
            } else {//右边
                view.setPivotX(view.getWidth() * 0.5F * (1 - position));
                // Right-side pages end with the pivot on their left edge, matching the off-screen
                // right case.
                view.setPivotX(0);
            }

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setRotationY(mMaxRotate * 1F);
            view.setPivotX(0);
        }
    }
}
