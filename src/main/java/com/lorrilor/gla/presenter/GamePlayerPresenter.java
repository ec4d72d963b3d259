/*
 * Fetches the full player list in one request and, on success, passes the returned player beans to
 * the view's getPlayers. Only the success callback is overridden, so no code here updates the view
 * when the request fails.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.manage.network.HttpDataResultGame;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.SysplayerlistBean;
import com.lorrilor.gla.view.implview.GamePlayerView;

/**
 * @描述：  选手  presenter
 */
public class GamePlayerPresenter {

    private GamePlayerView gamePlayerView;

    public GamePlayerPresenter(GamePlayerView gamePlayerView) {
        this.gamePlayerView = gamePlayerView;
    }

    public void getPlayers() {
        HttpDataResultGame.getAllSysPlayers(new DataResult<CommonBean<DataBean<SysplayerlistBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<SysplayerlistBean>> result) {
                gamePlayerView.getPlayers(result.getData().getSysplayerlist());
            }
        });
    }

}
