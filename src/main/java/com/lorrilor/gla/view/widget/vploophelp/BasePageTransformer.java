package com.lorrilor.gla.view.widget.vploophelp;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the page effects: runs the wrapped transformer first (NonPageTransformer unless another
 * is given), then the subclass's own pageTransform.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    protected ViewPager.PageTransformer mPageTransformer = NonPageTransformer.INSTANCE;

    @Override
    public void transformPage(View view, float position) {
        if (mPageTransformer != null) {
            mPageTransformer.transformPage(view, position);
        }
        pageTransform(view, position);
    }

    protected abstract void pageTransform(View view, float position);
}
