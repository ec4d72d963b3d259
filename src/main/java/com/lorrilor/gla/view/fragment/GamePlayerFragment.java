/*
 * Shows the player cards of the game section in a ViewPager. The pager is set up once its view
 * exists, then a GamePlayerPresenter that gets this fragment as its GamePlayerView is asked for
 * players. The list reaches getPlayers(List), which sets the card adapter. The title from
 * newInstance is kept in the fragment arguments under "title".
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.model.adapter.PlayerIntroduceAdapter;
import com.lorrilor.gla.model.bean.SysplayerlistBean;
import com.lorrilor.gla.presenter.GamePlayerPresenter;
import com.lorrilor.gla.view.implview.GamePlayerView;
import com.lorrilor.gla.view.widget.vploophelp.ScaleInTransformer;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 赛事-选手：选手卡片轮播，点击卡片进入选手详情
 */
@ContentView(R.layout.fragment_game_player)
public class GamePlayerFragment extends BaseFragment implements GamePlayerView {
    private static final String BUNDLE_TITLE = "title";
    @ViewInject(R.id.viewPager_game_player)
    private ViewPager viewPagerPlayer;

    private GamePlayerPresenter presenter;

    public static GamePlayerFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        GamePlayerFragment fragment = new GamePlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set-up waits for onViewCreated because the injected ViewPager only exists once the view
        // has been built.
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // The page margin is in pixels, so the gap between cards differs with screen density.
        viewPagerPlayer.setPageMargin(43);
        // Two pages on each side stay created, so the neighbouring cards are ready before they are
        // swiped in.
        viewPagerPlayer.setOffscreenPageLimit(2);
        // true asks the pager to draw its pages in reverse order while the transformer changes
        // each page as it scrolls.
        viewPagerPlayer.setPageTransformer(true, new ScaleInTransformer());
        // A new presenter is made every time initData runs, so each call asks for the players
        // again.
        presenter = new GamePlayerPresenter(this);
        presenter.getPlayers();
    }

    @Override
    public void getPlayers(List<SysplayerlistBean> sysplayerlist) {
        // A null list leaves the pager without an adapter, and so empty, instead of failing.
        if (sysplayerlist != null) {
            viewPagerPlayer.setAdapter(new PlayerIntroduceAdapter(sysplayerlist));
        }
    }
}
