/*
 * Hosts two child pages in a ViewPager, with a TextViewIndicatorAmuse tab strip above it. initData
 * builds one fragment per title and hands them to a ViewPagerAdapter backed by the child fragment
 * manager. It then gives the indicator its tab count and titles and binds it to the pager,
 * starting at page 0.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.model.adapter.ViewPagerAdapter;
import com.lorrilor.gla.view.widget.TextViewIndicatorAmuse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 主页面-休闲                              Fragment-休闲
 */
@ContentView(R.layout.fragment_main_amuse)
public class MainAmuseFragment extends BaseFragment {


    @ViewInject(R.id.tv_amuse_indicator)
    private TextViewIndicatorAmuse textViewIndicatorAmuse;// Indicator标签的容器

    @ViewInject(R.id.viewPager_main_amuse)
    private ViewPager viewPager;// Viewpager的容器

    private AmuseBoCaiFragment amuseBoCaiFragment;// 博采标签对应的Fragment

    private AmuseGameFragment amuseGameFragment;// 游戏标签对应的Fragment

    /**
     * Tab titles in page order. Index i names element i of mFragment, and each title is passed to
     * the matching newInstance.
     */
    private List<String> mTitles = Arrays.asList("打赏", "游戏");

    private List<Fragment> mFragment = new ArrayList<Fragment>();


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
        amuseBoCaiFragment = AmuseBoCaiFragment.newInstance(mTitles.get(0));
        amuseGameFragment = AmuseGameFragment.newInstance(mTitles.get(1));
        // Cleared first, so calling initData again leaves exactly two pages rather than four.
        mFragment.clear();
        mFragment.add(amuseBoCaiFragment);
        mFragment.add(amuseGameFragment);
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mFragment));
        // Set to the number of titles so both tabs are visible at once.
        textViewIndicatorAmuse.setVisibleTabCount(2);
        textViewIndicatorAmuse.setTabItemTitles(mTitles);
        // 注意这是设置indicator到ViewPager上
        textViewIndicatorAmuse.setViewPager(viewPager, 0);
    }


}
