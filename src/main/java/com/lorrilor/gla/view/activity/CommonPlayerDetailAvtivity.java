/*
 * Player detail screen with a header and two switchable tabs. onCreate creates the presenter and
 * asks it for data. The player then arrives through initFragment, which builds the data and info
 * fragments, shows the data tab, and fills the name, hero, avatar and team icon. Tab clicks swap
 * fragments through addFragment, which uses show/hide on one container. The follow label reflects
 * the code passed to setFollow.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.SysPlayer;
import com.lorrilor.gla.presenter.GamePlayerDetailPresenter;
import com.lorrilor.gla.view.fragment.GamePlayerDetailDataFragment;
import com.lorrilor.gla.view.fragment.GamePlayerDetailInfoFragment;
import com.lorrilor.gla.view.implview.GamePlayerDetailView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Function: 选手详情
 */
@ContentView(R.layout.activity_game_player_detail)
public class CommonPlayerDetailAvtivity extends BaseActivity implements GamePlayerDetailView {

    @ViewInject(R.id.iv_common_personal_detail_icon)
    private CircleImageView iv_common_personal_detail_icon;
    @ViewInject(R.id.tv_common_personal_detail_name)
    private TextView tv_common_personal_detail_name;
    @ViewInject(R.id.tv_common_personal_detail_des)
    private TextView tv_common_personal_detail_des;
    @ViewInject(R.id.tv_common_personal_detail_follow)
    private TextView tv_common_personal_detail_follow;
    @ViewInject(R.id.iv_common_personal_detail_teamicon)
    private CircleImageView iv_common_personal_detail_teamicon;
    /**
     * Index 0 is the data fragment and index 1 is the info fragment. The list stays empty until
     * initFragment runs, which is why the click handler checks its size.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private GamePlayerDetailInfoFragment infoFragment;
    private GamePlayerDetailDataFragment dataFragment;
    /**
     * Tracks the fragment currently visible in the container. addFragment needs it to know what to
     * hide, and null means nothing has been added yet.
     */
    private Fragment mTempFragment;
    private GamePlayerDetailPresenter gameTeamDetailInfoMemberPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setToolbar("选手");
        setLeftArrow(R.drawable.app_back);
        gameTeamDetailInfoMemberPresenter = new GamePlayerDetailPresenter(CommonPlayerDetailAvtivity.this);
        gameTeamDetailInfoMemberPresenter.getData();

    }


    @Override
    public void initFragment(SysPlayer sysPlayer) {
        dataFragment = new GamePlayerDetailDataFragment();
        infoFragment = new GamePlayerDetailInfoFragment();
        Bundle data = new Bundle();
        // Both fragments receive the same Bundle, so each reads the player from the "extra" key.
        data.putSerializable("extra", sysPlayer);
        dataFragment.setArguments(data);
        infoFragment.setArguments(data);
        fragmentList.add(dataFragment);
        fragmentList.add(infoFragment);
        addFragment(fragmentList.get(0));

        tv_common_personal_detail_name.setText(sysPlayer.getNick());
        tv_common_personal_detail_des.setText("擅长英雄：" + sysPlayer.getHero());
        ImageLoader.setImagePhoto(sysPlayer.getIcon(),iv_common_personal_detail_icon);

        SysCorpsListDao sysCorpsListDao=new SysCorpsListDao();
        // The team icon comes from a local DAO lookup by the player's syscorpsid rather than from
        // the player object.
        ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(sysPlayer.getSyscorpsid()).getIcon(),iv_common_personal_detail_teamicon);
    }

    /**
     * Example: the first call with the data fragment adds and shows it. A later call with the info
     * fragment hides data and adds info, because info is not added yet. Switching back hides info
     * and just shows data again. Calling it with the fragment already shown does nothing. Hiding
     * instead of replacing keeps each fragment's views and state alive.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mTempFragment == null) {//当前还没有显示的fragment
            mTempFragment = fragment;
            ft.add(R.id.ll_player_team_detail, fragment).show(fragment).commit();
        } else if (fragment != mTempFragment) {//切换到另一个fragment

            if (fragment.isAdded()) {
                ft.hide(mTempFragment).show(fragment).commit();
            } else {
                ft.hide(mTempFragment).add(R.id.ll_player_team_detail, fragment).commit();
            }
            mTempFragment = fragment;
        }

    }

    @Event(value = {R.id.tv_common_personal_detail_follow,
            R.id.rb_navigtion_select_data_or_info_data,
            R.id.rb_navigtion_select_data_or_info}, type = View.OnClickListener.class)
    private void click(View v) {
        switch (v.getId()) {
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
            case R.id.tv_common_personal_detail_follow:
                gameTeamDetailInfoMemberPresenter.setFollow();
                break;

        }
    }

    @Override
    public String getSysplayerid() {
        // The player id is passed in as a string extra under the same "extra" key that the
        // fragments use for the Serializable player.
        return getIntent().getStringExtra("extra");
    }

    @Override
    public void setFollow(int tagFollow) {
        // A code of 0 shows "已关注" (followed). Any other value, not just 1, shows "未关注".
        if (tagFollow == 0) {
            tv_common_personal_detail_follow.setText("已关注");
        } else {
            tv_common_personal_detail_follow.setText("未关注");
        }
    }

    @Override
    public void toast(String toast) {
        showToast(toast);
    }
}
