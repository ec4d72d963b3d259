/*
 * News page with five tabs, each a child fragment in a ViewPager under a TextViewIndicator. The
 * tabs include the video list (InfoVideoFragment) and the followed corps (InfoTeamFragment).
 * initData creates each tab from its title through newInstance and keeps them in title order in
 * mFragments. It then builds the ViewPagerAdapter on the child fragment manager and binds the
 * indicator, starting at page 0.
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
 * 主页面-资讯                              Fragment-资讯
 */
@ContentView(R.layout.fragment_main_information)
public class MainInformationFragment extends BaseFragment {


    @ViewInject(R.id.tv_info_indicator)
    private TextViewIndicator textViewIndicator;// Indicator标签的容器

    @ViewInject(R.id.viewPager_main_infomation)
    private ViewPager viewPager;// Viewpager的容器

    private InfoRecommentFragment infoRecommentFragment;// 推荐标签对应的Fragment

    private InfoVideoFragment infoVideoFragment;// 视频标签对应的Fragment

    private InfoNewsFragment infoNewsFragment;// 新闻标签对应的Fragment

    private InfoTeamFragment infoTeamFragment;// 战队标签对应的Fragment

    private InfoStarFragment infoStarFragment;// 选手标签对应的Fragment

    /**
     * Index i names the fragment at index i of mFragments; the fourth title goes to
     * InfoTeamFragment.
     */
    private List<String> mTitles = Arrays.asList("推荐", "视频", "新闻", "战队", "选手");

    private List<Fragment> mFragments = new ArrayList<Fragment>();


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();

    }


    @Override
    public void initData() {
        infoRecommentFragment = InfoRecommentFragment.newInstance(mTitles.get(0));
        infoVideoFragment = InfoVideoFragment.newInstance(mTitles.get(1));
        infoNewsFragment = InfoNewsFragment.newInstance(mTitles.get(2));
        infoTeamFragment = InfoTeamFragment.newInstance(mTitles.get(3));
        infoStarFragment = InfoStarFragment.newInstance(mTitles.get(4));
        // Emptied first, so running initData again after the view is recreated does not duplicate
        // pages.
        mFragments.clear();
        mFragments.add(infoRecommentFragment);
        mFragments.add(infoVideoFragment);
        mFragments.add(infoNewsFragment);
        mFragments.add(infoTeamFragment);
        mFragments.add(infoStarFragment);
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mFragments));
        // Kept equal to the title count so all five tabs show.
        textViewIndicator.setVisibleTabCount(5);
        textViewIndicator.setTabItemTitles(mTitles);
        // 注意这是设置indicator到ViewPager上
        textViewIndicator.setViewPager(viewPager, 0);
    }


}
