/*
 * Community team screen with two tabs in the toolbar: a team hall and the user's own teams.
 * initData creates both fragments and adds only the hall one. A custom setToolbar then wires the
 * two title texts, a back arrow and a "创建" (create) action that opens CreateCropsActivity.
 * Clicking a title marks it selected and switches fragments by hiding the current index and
 * showing the chosen one, adding it first if needed.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.view.fragment.CropsHallFragment;
import com.lorrilor.gla.view.fragment.CropsMyFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Function:社区战队
 */
@ContentView(R.layout.activity_community_crops)
public class CommunityCropsActivity extends BaseActivity {
    private TextView tvRightTitle;//创建
    private TextView tvTitle;//左边的字
    private TextView tvTitleRight;//右边的字
    private Toolbar toolbar;
    @ViewInject(R.id.framelayout_crops)
    private FrameLayout frameLayout;
    private Fragment[] fragments;
    private CropsHallFragment cropsHallFragment;
    private CropsMyFragment cropsMyFragment;
    /**
     * Index of the fragment currently shown; it starts at 0 to match the hall fragment added in
     * initData. index is the tab chosen by the latest click.
     */
    int currentTabIndex;
    int index;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData must run first so the hall fragment is in the container. setToolbar must run
        // before tvTitle is used, because it assigns that field.
        initData();
        setToolbar("战队大厅", "我的战队");
        tvTitle.setSelected(true);
    }

    @Override
    public void initData() {
        super.initData();
        cropsHallFragment = new CropsHallFragment();
        cropsMyFragment = new CropsMyFragment();
        fragments = new Fragment[]{cropsHallFragment, cropsMyFragment};
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout_crops, fragments[0]).commit();
    }

    /**
     * This overloads the base toolbar setup with two title texts. The right-hand title is looked
     * up on the whole activity, while the others are looked up inside the toolbar.
     */
    public void setToolbar(String title, String titleRight) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitle = (TextView) toolbar.findViewById(R.id.tv_title);//左边的字
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);//右边的字
        tvRightTitle = (TextView) toolbar.findViewById(R.id.tv_right_title);
        tvTitle.setText(title);
        tvTitleRight.setText(titleRight);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.app_back);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {// 左上角的back
            @Override
            public void onClick(View v) {
                leftOnClick();
            }
        });
        tvRightTitle.setText("创建");
        // 右上角点击事件
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightOnClick(view);
            }
        });
    }

    @Override
    public void rightOnClick(View v) {
        super.rightOnClick(v);
        //跳转到创建战队界面
        UtilsJump.jump2Act(this, CreateCropsActivity.class);
    }

    @Event(value = {R.id.tv_title, R.id.tv_title_right}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title://战队大厅
                index = 0;
                tvTitle.setSelected(true);
                tvTitleRight.setSelected(false);
                break;
            case R.id.tv_title_right://我的战队
                index = 1;
                tvTitle.setSelected(false);
                tvTitleRight.setSelected(true);
                break;
        }
        // Example: on the hall tab, tapping "我的战队" sets index to 1, hides fragments[0], adds
        // fragments[1] on first use, shows it, and sets currentTabIndex to 1. Tapping the tab that
        // is already selected hides and re-shows the same fragment in one transaction, so it stays
        // visible.
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        trx.hide(fragments[currentTabIndex]);
        if (!fragments[index].isAdded()) {
            trx.add(R.id.framelayout_crops, fragments[index]);
        }
        trx.show(fragments[index]).commit();
        currentTabIndex = index;
    }

}
