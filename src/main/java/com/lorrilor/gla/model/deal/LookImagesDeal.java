/*
 * Fills a ViewPager with a LookImageAdapter built from an array of image URLs and opens it at the
 * chosen page. The Context from the constructor is handed to the adapter.
 */
package com.lorrilor.gla.model.deal;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.lorrilor.gla.model.adapter.LookImageAdapter;
import com.lorrilor.gla.model.deal.impldeal.LookImagesImpl;

public class LookImagesDeal implements LookImagesImpl {
    private Context context;
    private LookImageAdapter lookImageAdapter;

    public LookImagesDeal(Context context) {
        this.context = context;
    }

    @Override
    public void setAdapter(String[] urls, ViewPager viewPager, int positon) {
        // Each call builds a new adapter that replaces the earlier one. setCurrentItem runs after
        // setAdapter, so the position counts pages of the new adapter; position 2 opens the third
        // URL.
        lookImageAdapter = new LookImageAdapter(context, urls);
        viewPager.setAdapter(lookImageAdapter);
        viewPager.setCurrentItem(positon);
    }
}
