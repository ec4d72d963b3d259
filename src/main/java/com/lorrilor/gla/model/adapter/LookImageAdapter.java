/*
 * Supplies a ViewPager with one ImageView page per string in the array. instantiateItem builds a
 * new view, hands the string to ImageLoader, adds the view to the container and returns the view
 * itself as the page key. isViewFromObject matches that key by identity, and destroyItem removes
 * it.
 */
package com.lorrilor.gla.model.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrilor.gla.manage.imageloader.ImageLoader;

/**
 * Full-screen pages, one per image. The entries are image names on the picture server, as in all
 * server data, and are shown through ImageLoader.setImagePhoto.
 */
public class LookImageAdapter extends PagerAdapter {
    private Context context;
    private String[] urls;

    public LookImageAdapter(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity holds because instantiateItem returns the very view it adds to the container.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER keeps the aspect ratio and fits the whole image inside the page.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.setImagePhoto(urls[position], imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
