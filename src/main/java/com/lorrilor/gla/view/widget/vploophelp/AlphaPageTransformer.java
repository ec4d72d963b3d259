/*
 * Fades ViewPager pages by scroll position: the centred page at 0 is fully opaque, alpha falls
 * linearly to mMinAlpha at positions -1 and 1, and pages further away stay at mMinAlpha.
 */
package com.lorrilor.gla.view.widget.vploophelp;

import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 渐变效果
 */

public class AlphaPageTransformer extends BasePageTransformer {
    private static final float DEFAULT_MIN_ALPHA = 0.5F;
    /**
     * Constructors given no minimum keep DEFAULT_MIN_ALPHA, and those given no transformer pass
     * NonPageTransformer.INSTANCE.
     */
    private float mMinAlpha = DEFAULT_MIN_ALPHA;

    public AlphaPageTransformer() {

    }

    public AlphaPageTransformer(float minAlpha, ViewPager.PageTransformer pageTransformer) {
        this.mMinAlpha = minAlpha;
        mPageTransformer = pageTransformer;
    }

    public AlphaPageTransformer(float minAlpha) {
        this(minAlpha, NonPageTransformer.INSTANCE);
    }

    public AlphaPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this(DEFAULT_MIN_ALPHA, pageTransformer);
    }

    @TargetApi(11)
    @Override
    public void pageTransform(View view, float position) {
        //避免render crash
        view.setScaleX(0.999F);

        //当前页面显示
        if (position < -1F) { //[-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(mMinAlpha);

        } else if (position <= 1F) { // [-1,1]

            if (position < 0F) { //左边
                // At position -0.5 with the default 0.5, this gives 0.5 + 0.5 * 0.5 = 0.75. At -1
                // it gives exactly mMinAlpha, so there is no jump when a page moves into the
                // off-screen branch.
                float factor = mMinAlpha + (((1F + position) * (1F - mMinAlpha)));
                view.setAlpha(factor);
            } else {//右边

                float factor = mMinAlpha + (((1F - position) * (1F - mMinAlpha)));
                view.setAlpha(factor);
            }

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(mMinAlpha);
        }
    }
}
