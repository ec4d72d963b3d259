/*
 * Hosts the team-hall tabs: a ViewPager with one CropHallChildFragment page per title in mTitles,
 * linked to a TextViewIndicator that shows five tab titles at a time. initData rebuilds the page
 * list from scratch, gives it to a ViewPagerAdapter on the child fragment manager and links the
 * indicator to the pager at the first tab.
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

@ContentView(R.layout.fragment_crops_hall)
public class CropsHallFragment extends BaseFragment {

    @ViewInject(R.id.tv_cropshall_indicator)
    private TextViewIndicator tv_cropshall_indicator;
    @ViewInject(R.id.viewPager_crops_hall)
    private ViewPager viewPager;
    /**
     * Holds only the last child the loop created; each page is kept in mFragments.
     */
    private CropHallChildFragment cropHallChildFragment;

    //类别标识
    private List<String> mTitles = Arrays.asList("\u5b88\u671b\u5148\u950b", "\u82f1\u96c4\u8054\u76df",
            "CSGO", "\u9b54\u517d\u4e16\u754c", "DATO2", "\u7089\u77f3\u4f20\u8bf4");
    //类别标识对应的Fragment
    private List<Fragment> mFragments = new ArrayList<>();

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

        // Cleared first because initData runs again whenever the view is re-created, while this
        // list lives as long as the fragment.
        mFragments.clear();
        // The bound 6 matches the six entries in mTitles; changing the number of titles means
        // changing this bound too.
        for (int i = 0; i < 6; i++) {
            cropHallChildFragment = CropHallChildFragment.newInstance(mTitles.get(i));
            //加入Fragment
            mFragments.add(cropHallChildFragment);
        }

        // Using the child fragment manager ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mFragments));

        //显示5个标题
        tv_cropshall_indicator.setVisibleTabCount(5);
        tv_cropshall_indicator.setTabItemTitles(mTitles);
        // 0 makes the first tab the starting page.
        tv_cropshall_indicator.setViewPager(viewPager, 0);
    }


}
