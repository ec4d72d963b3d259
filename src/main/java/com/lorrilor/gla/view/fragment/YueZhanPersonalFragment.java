/*
 * Shows the person challenge lists as one pager page per game title, with a tab indicator above.
 * onViewCreated calls initData, which makes a child fragment for each title. It gives the children
 * to a ViewPagerAdapter on the child fragment manager and binds the indicator to the pager.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.model.adapter.ViewPagerAdapter;
import com.lorrilor.gla.view.widget.TextViewIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 约战个人挑战
 */

@ContentView(R.layout.fragment_yuezhan_personal)
public class YueZhanPersonalFragment extends BaseFragment {

    /**
     * 角标
     */
    @ViewInject(R.id.tv_yuezhan_person_indicator)
    private TextViewIndicator textViewIndicator;
    /**
     * viewPager
     */
    @ViewInject(R.id.viewPager_yuezhan_person)
    private ViewPager viewPager;

    /**
     * Order here is the order of pages and tabs; each title goes to a child, which maps it to a
     * game type.
     */
    private List<String> mTitles = Arrays.asList("守望先锋",
            "英雄联盟", "CSGO", "魔兽世界", "DATO2", "炉石传说");

    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Ends up holding only the last child created.
     */
    private YueZhanPersonChildFragment yueZhanPersonChildFragment;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();

        // Cleared first so a second initData does not add duplicate pages.
        mFragments.clear();
        for (int i = 0; i < mTitles.size(); i++) {
            yueZhanPersonChildFragment = YueZhanPersonChildFragment.newInstance(mTitles.get(i));
            mFragments.add(yueZhanPersonChildFragment);
        }

        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mFragments));
        // Five of the six tabs are visible at once.
        textViewIndicator.setVisibleTabCount(5);
        textViewIndicator.setTabItemTitles(mTitles);
        textViewIndicator.setViewPager(viewPager, 0);
    }
}
