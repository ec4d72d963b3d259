/*
 * Shows the user's follows as two tabs, a ViewPager of two fragments tied to a
 * TextViewIndicatorAmuse tab strip. onCreate sets the toolbar and back arrow, then initData builds
 * the fragments in the same order as mTitles, so index 0 is 战队 and index 1 is 明星. setViewPager
 * then binds the strip to the pager and selects tab 0.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.model.adapter.ViewPagerAdapter;
import com.lorrilor.gla.view.fragment.MyFollowCorpsFragment;
import com.lorrilor.gla.view.fragment.MyFollowStarFragment;
import com.lorrilor.gla.view.widget.TextViewIndicatorAmuse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_follow)
public class MyFollowActivity extends BaseActivity {


    @ViewInject(R.id.vp_my_follow)
    private ViewPager vp_my_follow;

    @ViewInject(R.id.tvi_my_follow)
    private TextViewIndicatorAmuse tvi_my_follow;

    private MyFollowCorpsFragment myFollowCorpsFragment;//战队
    private MyFollowStarFragment myFollowStarFragment;//明星

    /**
     * Titles are matched to fragments by position, so this order must match the order in which
     * initData adds fragments.
     */
    private List<String> mTitles = Arrays.asList("战队", "明星");//tab头标题
    private List<Fragment> mFragments = new ArrayList<>();//tab fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("我的关注");
        setLeftArrow(R.drawable.app_back);
        initData();
    }

    @Override
    public void initData() {
        myFollowCorpsFragment = new MyFollowCorpsFragment();
        myFollowStarFragment = new MyFollowStarFragment();
        // initData appends without clearing, so it must run once; onCreate is its only caller
        // here.
        mFragments.add(myFollowCorpsFragment);
        mFragments.add(myFollowStarFragment);
        vp_my_follow.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragments));
        tvi_my_follow.setVisibleTabCount(2);
        tvi_my_follow.setTabItemTitles(mTitles);
        //绑定当前索引
        tvi_my_follow.setViewPager(vp_my_follow, 0);
    }

}
