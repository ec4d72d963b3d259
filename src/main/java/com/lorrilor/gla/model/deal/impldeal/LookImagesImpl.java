/*
 * Declares binding an array of image entries to a ViewPager, opening at the given position.
 */
package com.lorrilor.gla.model.deal.impldeal;

import android.support.v4.view.ViewPager;

public interface LookImagesImpl {
    void setAdapter(String[] datas , ViewPager pager ,int position);
}
