/*
 * Match page with five tabs, each a child fragment shown in a ViewPager under a TextViewIndicator.
 * initData creates the five fragments from their titles and stores them in title order. It passes
 * them to a ViewPagerAdapter that uses the child fragment manager, then sets up the indicator and
 * binds it to the pager at page 0.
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
 * 主页面-赛事                              Fragment-赛事
 */
@ContentView(R.layout.fragment_main_game)
public class MainGameFragment extends BaseFragment {

    @ViewInject(R.id.tv_game_indicator)
    private TextViewIndicator textViewIndicator;// Indicator标签的容器

    @ViewInject(R.id.viewPager_main_game)
    private ViewPager viewPager;// Viewpager的容器

    private GameScheduleFragment gameScheduleFragment;// 赛程标签对应的Fragment

    private GameRankingFragment gameRankingFragment;// 排名标签对应的Fragment

    private GameBestFragment gameBestFragment;// 最佳标签对应的Fragment

    private GameTeamFragment gameTeamFragment;// 战队标签对应的Fragment

    private GamePlayerFragment gamePlayerFragment;// 选手标签对应的Fragment

    /**
     * These titles fix the page order: mTitles.get(i) goes to the fragment placed at index i of
     * mFragment. For example, index 3 gives GameTeamFragment.
     */
    private List<String> mTitles = Arrays.asList("赛程", "排名", "最佳", "战队", "选手");

    private List<Fragment> mFragment = new ArrayList<Fragment>();


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }


    @Override
    public void initData() {
        gameScheduleFragment = GameScheduleFragment.newInstance(mTitles.get(0));
        gameRankingFragment = GameRankingFragment.newInstance(mTitles.get(1));
        gameBestFragment = GameBestFragment.newInstance(mTitles.get(2));
        gameTeamFragment = GameTeamFragment.newInstance(mTitles.get(3));
        gamePlayerFragment = GamePlayerFragment.newInstance(mTitles.get(4));
        // Cleared before adding, so calling initData again keeps five pages rather than ten.
        mFragment.clear();
        mFragment.add(gameScheduleFragment);
        mFragment.add(gameRankingFragment);
        mFragment.add(gameBestFragment);
        mFragment.add(gameTeamFragment);
        mFragment.add(gamePlayerFragment);
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mFragment));
        // The tab count equals mTitles.size(); change both together when adding or removing a
        // page.
        textViewIndicator.setVisibleTabCount(5);
        textViewIndicator.setTabItemTitles(mTitles);
        // 注意这是设置indicator到ViewPager上
        textViewIndicator.setViewPager(viewPager, 0);
    }

}
