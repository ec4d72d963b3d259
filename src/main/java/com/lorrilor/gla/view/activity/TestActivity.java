/*
 * Shows activity_test under the toolbar title "测试页面" and calls setRightTitle(-1); the ViewPager
 * injected from the layout is given no adapter in this class.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * test的activity
 */
@ContentView(R.layout.activity_test)
public class TestActivity extends BaseActivity {

    @ViewInject(R.id.viewpager_test)
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("测试页面");
        setRightTitle(-1);
    }
}
