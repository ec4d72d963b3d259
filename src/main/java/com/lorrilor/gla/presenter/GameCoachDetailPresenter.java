/*
 * Loads one coach's details. getData reads the player id from the view, stores it, requests that
 * player through the game HTTP helper, and passes the returned player bean to the view's fillData.
 * The stored id is not read again in this class, and only the success callback is overridden.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.manage.network.HttpDataResultGame;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.SysPlayer;
import com.lorrilor.gla.view.implview.GameCoachDetailView;

/**
 * @描述：  教练详情
 */
public class GameCoachDetailPresenter {

    private GameCoachDetailView gameCoachDetailView;
    private String sysplayerid;

    public GameCoachDetailPresenter(GameCoachDetailView gameCoachDetailView) {
        this.gameCoachDetailView = gameCoachDetailView;
    }

    public void getData() {
        sysplayerid = gameCoachDetailView.getSysplayerid();
        HttpDataResultGame.getSysPlayers(sysplayerid, new DataResult<CommonBean<DataBean<SysPlayer>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<SysPlayer>> result) {
                gameCoachDetailView.fillData(result.getData().getSysplayer());
            }
        });
    }

}
