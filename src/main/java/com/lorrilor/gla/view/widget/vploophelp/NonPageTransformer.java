package com.lorrilor.gla.view.widget.vploophelp;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The empty effect: leaves every page as it is.
 */
public class NonPageTransformer implements ViewPager.PageTransformer {
    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
