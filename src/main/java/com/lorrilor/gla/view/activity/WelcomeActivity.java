/*
 * Shows the first-launch guide as pages in a ViewPager. onCreate fills the fragment list and sets
 * the pager's adapter, which takes the list in page order. The first page is Welcome02Fragment and
 * the last is made by Welcome03Fragment.getInstance.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.model.adapter.ViewPagerAdapter;
import com.lorrilor.gla.view.fragment.Welcome02Fragment;
import com.lorrilor.gla.view.fragment.Welcome03Fragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 第一次启动时的用户指导页，最后一页点击进入主界面（见 Welcome03Fragment）
 */
@ContentView(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {

    @ViewInject(R.id.viewPager_welcome)
    private ViewPager viewPager;

    private List<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs after super.onCreate, so the ViewInject field viewPager is expected to be
        // filled by then.
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // The order of adding is the order of pages, so the page that leads to the main screen
        // must come last.
        mFragments.add(new Welcome02Fragment());
        mFragments.add(Welcome03Fragment.getInstance(1));
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragments));
    }
}
