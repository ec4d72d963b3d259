/*
 * Hosts three challenge tabs in one frame layout, switched by three title views in a custom
 * toolbar. onCreate builds the toolbar first, which assigns the title view fields, then marks the
 * left title selected and creates the three fragments, adding only the first. The xUtils click
 * handler maps each title to an index into the fragments array, updates which title looks
 * selected, and in one transaction hides the current fragment and shows the chosen one, adding it
 * on first use. currentTabIndex carries the shown tab between clicks; the right toolbar text opens
 * YueZhanLaunchActivity.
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
import com.lorrilor.gla.view.fragment.YueZhanCropsFragment;
import com.lorrilor.gla.view.fragment.YueZhanMyFragment;
import com.lorrilor.gla.view.fragment.YueZhanPersonalFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_community_yuezhan)
public class CommunityYueZhanActivity extends BaseActivity {

    private TextView tvTitleLeft, tvTitle, tvTitleRight, tvRightTitle;
    private Toolbar toolbar;
    @ViewInject(R.id.framelayout_yuezhan)
    private FrameLayout frameLayout;
    /**
     * Array order 0, 1, 2 matches the left, centre and right titles as mapped in onClick.
     */
    private Fragment[] fragments;
    private YueZhanPersonalFragment yueZhanPersonalFragment;
    private YueZhanCropsFragment yueZhanCropsFragment;
    private YueZhanMyFragment yueZhanMyFragment;
    /**
     * currentTabIndex starts at the default 0, matching the fragment added in initData; index is
     * the tab being switched to.
     */
    int currentTabIndex;
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("个人约战", "战队约战", "我的约战");
        // This must come after setToolbar, because setToolbar is what assigns tvTitleLeft.
        tvTitleLeft.setSelected(true);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        yueZhanPersonalFragment = new YueZhanPersonalFragment();
        yueZhanCropsFragment = new YueZhanCropsFragment();
        yueZhanMyFragment = new YueZhanMyFragment();
        fragments = new Fragment[]{yueZhanPersonalFragment, yueZhanCropsFragment, yueZhanMyFragment};
        // Only the first tab is added here; onClick adds the other two the first time each is
        // chosen.
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout_yuezhan, fragments[0]).commit();
    }

    /**
     * Builds the three-title toolbar. It looks up the title views and sets their texts, blanks the
     * default title so only those views show, sends the navigation icon to leftOnClick, and turns
     * the right text into a launch button that calls rightOnClick.
     */
    public void setToolbar(String titleLeft, String title, String titleRight) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitleLeft = (TextView) toolbar.findViewById(R.id.tv_title_left);
        tvTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        tvRightTitle = (TextView) toolbar.findViewById(R.id.tv_right_title);

        tvTitleLeft.setText(titleLeft);
        tvTitle.setText(title);
        tvTitleRight.setText(titleRight);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.app_back);
        // Passing this compiles because the activity is a Toolbar.OnMenuItemClickListener through
        // BaseActivity.
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftOnClick();

            }
        });
        tvRightTitle.setText("发起");
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightOnClick(view);
            }
        });

    }

    @Override
    public void rightOnClick(View view) {
        super.rightOnClick(view);
        UtilsJump.jump2Act(this, YueZhanLaunchActivity.class);
    }

    @Event({R.id.tv_title, R.id.tv_title_right, R.id.tv_title_left})
    private void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_title:
                index = 1;
                tvTitleLeft.setSelected(false);
                tvTitle.setSelected(true);
                tvTitleRight.setSelected(false);

                break;
            case R.id.tv_title_right:
                index = 2;
                tvTitleLeft.setSelected(false);
                tvTitle.setSelected(false);
                tvTitleRight.setSelected(true);
                break;
            case R.id.tv_title_left:
                index = 0;
                tvTitleLeft.setSelected(true);
                tvTitle.setSelected(false);
                tvTitleRight.setSelected(false);
                break;
        }
        // Example: on the first tab, tapping tv_title_right sets index 2. The transaction hides
        // fragments[0], adds fragments[2] because it was never added, and shows it;
        // currentTabIndex becomes 2. Tapping the tab already shown hides and shows the same
        // fragment in one transaction.
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        trx.hide(fragments[currentTabIndex]);
        if (!fragments[index].isAdded()) {
            trx.add(R.id.framelayout_yuezhan, fragments[index]);
        }
        trx.show(fragments[index]).commit();
        currentTabIndex = index;

    }
}
