/*
 * Requests the team ranking data and, on success, hands the result's preseason entry to the view's
 * getData. The presenter keeps no state besides the view, so getData can be called again to reload
 * the ranking.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.manage.network.HttpDataResultGame;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.PreseasonBean;
import com.lorrilor.gla.view.implview.GameRankingView;

/**
 * @描述：  排行榜 Presenter
 */
public class GameRankingPresenter {

    private GameRankingView gameRankingView;

    public GameRankingPresenter(GameRankingView gameRankingView) {
        this.gameRankingView = gameRankingView;
    }

    public void getData() {
        HttpDataResultGame.getSysCorpsRing(new DataResult<CommonBean<DataBean<PreseasonBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<PreseasonBean>> result) {
                gameRankingView.getData(result.getData().getPreseason());
            }
        });

    }


}
