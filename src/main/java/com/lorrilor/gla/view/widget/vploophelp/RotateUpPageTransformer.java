/*
 * Rotates ViewPager pages in the screen plane about a pivot on their top edge. The angle grows
 * linearly from 0 at the centre to mMaxRotate one page away, positive for left pages and negative
 * for right pages, and pages further out keep that full angle.
 */
package com.lorrilor.gla.view.widget.vploophelp;

import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 3d上翻
 */


public class RotateUpPageTransformer extends BasePageTransformer {
    private static final float DEFAULT_MAX_ROTATE = 15F;
    private float mMaxRotate = DEFAULT_MAX_ROTATE;

    public RotateUpPageTransformer() {

    }

    public RotateUpPageTransformer(float maxRotate, ViewPager.PageTransformer pageTransformer) {
        this.mMaxRotate = maxRotate;
        this.mPageTransformer = pageTransformer;
    }

    public RotateUpPageTransformer(float maxRotate) {
        this(maxRotate, NonPageTransformer.INSTANCE);
    }

    public RotateUpPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this(DEFAULT_MAX_ROTATE, pageTransformer);
    }


    @TargetApi(11)
    @Override
    public void pageTransform(View view, float position) {


        if (position < -1F) { //[-Infinity,-1)
            // This page is way off-screen to the left.

            view.setRotation(mMaxRotate);
            view.setPivotX(view.getWidth());
            view.setPivotY(0);
        } else if (position <= 1F) { // [-1,1]

            if (position < 0F) { //左边
                // The pivot slides from top centre toward the top-right corner. At -0.5 with 15
                // degrees, the pivot is at 0.75 of the width and the rotation is 7.5. At -1 the
                // values reach the full width and 15, matching the off-screen left branch.
                view.setPivotX(view.getWidth() * (0.5F + 0.5F * (-position)));
                view.setPivotY(0);
                view.setRotation(-mMaxRotate * position);
            } else {//右边
                // The pivot slides from top centre to the top-left corner. It reaches 0 at
                // position 1, together with the -mMaxRotate angle, matching the off-screen right
                // branch.
                view.setPivotX(view.getWidth() * 0.5F * (1 - position));
                view.setPivotY(0);
                view.setRotation(-mMaxRotate * position);
            }

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setRotation(-mMaxRotate);
            view.setPivotX(0);
            view.setPivotY(0);
        }
    }
}
