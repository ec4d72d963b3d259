/*
 * Hosts one YueZhanCropsChildFragment per game title in a ViewPager and links a TextViewIndicator
 * tab strip to it, starting on the first tab.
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

@ContentView(R.layout.fragment_yuezhan_crops)
public class YueZhanCropsFragment extends BaseFragment {

    @ViewInject(R.id.viewPager_yuezhan_crops)
    private ViewPager viewPager;
    @ViewInject(R.id.tv_yuezhan_crops_indicator)
    private TextViewIndicator textViewIndicator;

    /**
     * The loop in initData runs exactly six times, once per entry here, so the titles and the loop
     * bound must change together; fewer titles would make get(i) throw.
     */
    private List<String> mTitles = Arrays.asList("守望先锋", "英雄联盟", "CSGO", "魔兽世界", "DATO2", "炉石传说");
    private List<Fragment> mFragments = new ArrayList<>();
    private YueZhanCropsChildFragment yueZhanCropsChildFragment;

    public YueZhanCropsFragment() {
        // Required empty public constructor
    }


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

        // Cleared first because the fragment instance, and so this list, outlives its view;
        // without this, a recreated view would add six more children.
        mFragments.clear();
        for (int i = 0; i < 6; i++) {
            yueZhanCropsChildFragment = YueZhanCropsChildFragment.newInstance(mTitles.get(i));
            mFragments.add(yueZhanCropsChildFragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mFragments));
        textViewIndicator.setVisibleTabCount(5);
        textViewIndicator.setTabItemTitles(mTitles);
        textViewIndicator.setViewPager(viewPager, 0);
    }

}
