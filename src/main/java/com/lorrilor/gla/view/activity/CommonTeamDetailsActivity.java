/*
 * Team detail screen. Its structure matches the player detail screen: the presenter loads the team
 * in onCreate, and fillData builds the data and info tab fragments from the SysCorpsBean, shows
 * the data tab, and sets the name and icon. Tab clicks switch fragments through addFragment's
 * show/hide logic on one container. getFoolow updates the follow button text from the code the
 * presenter supplies.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.SysCorpsBean;
import com.lorrilor.gla.presenter.GameTeamDetailsPresenter;
import com.lorrilor.gla.view.fragment.GameTeamDetailDataFragment;
import com.lorrilor.gla.view.fragment.GameTeamDetailInfoFragment;
import com.lorrilor.gla.view.implview.GameTeamDetailsView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Function: 战队详情
 */
@ContentView(R.layout.activity_game_team_details)
public class CommonTeamDetailsActivity extends BaseActivity implements GameTeamDetailsView {

    /**
     * Index 0 is the data tab and index 1 is the info tab. The list is empty until fillData runs,
     * so the tab click handlers check its size first.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private GameTeamDetailInfoFragment infoFragment;
    private GameTeamDetailDataFragment dataFragment;
    private Fragment mTempFragment;
    @ViewInject(R.id.tv_game_team_detail_follow)
    Button tv_game_team_detail_follow;
    @ViewInject(R.id.iv_game_team_detail_icon)
    CircleImageView iv_game_team_detail_icon;
    @ViewInject(R.id.tv_game_team_detail_name)
    TextView tv_game_team_detail_name;
    private GameTeamDetailsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("战队");
        presenter = new GameTeamDetailsPresenter(CommonTeamDetailsActivity.this);
        presenter.getData();
    }

    @Override
    public void fillData(SysCorpsBean sysCorpsBean) {
        dataFragment = new GameTeamDetailDataFragment();
        infoFragment = new GameTeamDetailInfoFragment();
        Bundle data = new Bundle();
        // A single shared Bundle carries the team under "extra" for both fragments.
        data.putSerializable("extra", sysCorpsBean);
        dataFragment.setArguments(data);
        infoFragment.setArguments(data);
        fragmentList.add(dataFragment);
        fragmentList.add(infoFragment);
        addFragment(fragmentList.get(0));
        tv_game_team_detail_name.setText(sysCorpsBean.getNick());
        ImageLoader.setImagePhoto(sysCorpsBean.getIcon(), iv_game_team_detail_icon);

    }

    /**
     * On the first call the fragment is added and remembered. On later calls a different fragment
     * is swapped in by hiding the current one and either showing it again or adding it. Passing
     * the already visible fragment changes nothing.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mTempFragment == null) {//当前还没有显示的fragment
            mTempFragment = fragment;
            ft.add(R.id.ll_game_team_detail, fragment).show(fragment).commit();
        } else if (fragment != mTempFragment) {//切换到另一个fragment

            if (fragment.isAdded()) {
                ft.hide(mTempFragment).show(fragment).commit();
            } else {
                ft.hide(mTempFragment).add(R.id.ll_game_team_detail, fragment).commit();
            }
            mTempFragment = fragment;
        }

    }

    /**
     * No listener type is given here, unlike the other screens, so the xUtils annotation's default
     * listener type applies.
     */
    @Event({R.id.tv_game_team_detail_follow,
            R.id.rb_navigtion_select_data_or_info_data,
            R.id.rb_navigtion_select_data_or_info})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.tv_game_team_detail_follow:
                presenter.setFollow();
                break;
            case R.id.rb_navigtion_select_data_or_info_data:
                if (fragmentList.size() > 0) {
                    addFragment(fragmentList.get(0));
                }
                break;
            case R.id.rb_navigtion_select_data_or_info:
                if (fragmentList.size() > 1) {
                    addFragment(fragmentList.get(1));
                }
                break;

        }
    }

    @Override
    public void getFoolow(int follow) {
        // Only 0 and 1 change the label. Any other code leaves the previous text in place.
        if (follow == 0) {
            tv_game_team_detail_follow.setText("已关注");
        } else if (follow == 1) {
            tv_game_team_detail_follow.setText("未关注");
        }

    }

    @Override
    public void toast(String string) {
        showToast(string);
    }

    @Override
    public String getSysCorpsId() {
        // The team id is read from the "extra" string extra each time the method is called.
        return getIntent().getStringExtra("extra");
    }
}
