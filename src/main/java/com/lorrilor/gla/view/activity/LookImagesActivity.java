/*
 * Image viewer that reads an array of image URLs and a starting index from the launching intent
 * and passes them, together with the ViewPager, to LookImagesPresenter.setAdapter. Callers must
 * supply EXTRA_IMAGE_URLS as a String array extra.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.presenter.LookImagesPresenter;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_look_images)
public class LookImagesActivity extends BaseActivity {

    /**
     * These are the intent extra keys that callers use when starting this screen.
     */
    public static final String EXTRA_IMAGE_URLS = "extra_image_urls";
    public static final String EXTRA_IMAGE_POSITION = "extra_image_position";

    @ViewInject(R.id.lookimg_viewpager)
    private ViewPager viewPager;

    private LookImagesPresenter lookImagesPresenter;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void initData() {
        lookImagesPresenter = new LookImagesPresenter();

        intent = getIntent();
        String[] urls = getIntent().getExtras().getStringArray(EXTRA_IMAGE_URLS);
        // If no position is supplied, the viewer opens at index 0, the first URL.
        int position = intent.getIntExtra(EXTRA_IMAGE_POSITION, 0);
        lookImagesPresenter.setAdapter(urls, viewPager, position);

    }
}
