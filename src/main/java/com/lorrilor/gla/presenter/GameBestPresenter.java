/*
 * Loads data for the highlights screen. getDayBattle requests the games for the day the view
 * supplies and hands the returned game list to the view. getYearData requests the year list for
 * the current year, formatted as yyyy from the current time, and passes it on. Only the success
 * callbacks are overridden, so neither method reports anything to the view on failure.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.utils.UtilsData;
import com.lorrilor.gla.manage.network.HttpDataResultGame;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.view.implview.GameBestView;

import java.util.List;

/**
 * @描述：  精彩战况 Presenter
 */
public class GameBestPresenter {

    private GameBestView view;

    public GameBestPresenter(GameBestView view) {
        this.view = view;
    }

    public void getDayBattle() {
        String day = view.getDay();
        HttpDataResultGame.getDayGame(day, new DataResult<CommonBean<DataBean<GameListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<GameListBean>> result) {
                view.getData(result.getData().getGamelist());
            }
        });
    }

    public void getYearData() {
        // The year comes from the current clock, not from the view, so this always asks for the
        // current year.
        HttpDataResultGame.getYearGame(UtilsData.getNowTime("yyyy"), new DataResult<CommonBean<DataBean>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean> result) {
                List<String> list = result.getData().getYear();
                view.getyearData(list);
            }
        });
    }


}
