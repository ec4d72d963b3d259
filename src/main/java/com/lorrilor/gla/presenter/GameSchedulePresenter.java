/*
 * Feeds the schedule screen from two requests and a display flag. getYearGame loads the year data
 * for the view's calendar, and getMonthGame loads a month's games and keeps them in list.
 * showSelectedDay searches that list for games on the date the view has selected. tag holds the
 * display mode passed to view.initDisplay: toggleDisplay flips it, and a matching day forces it to
 * 0.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.utils.UtilsData;
import com.lorrilor.gla.manage.network.HttpDataResultGame;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.view.implview.GameScheduleView;

import java.util.List;

/**
 * @描述：  赛程预告 Presenter
 */
public class GameSchedulePresenter {
    private GameScheduleView view;
    /**
     * Display mode flag, either 0 or 1. toggleDisplay switches between them, and showSelectedDay sets it to
     * 0.
     */
    private int tag = 1;
    /**
     * Set only by getMonthGame, so showSelectedDay needs a finished month load first.
     */
    private List<GameListBean> list;

    public GameSchedulePresenter(GameScheduleView view) {
        this.view = view;
    }

    public void showSelectedDay(){
        String selectData = view.getSelectData();
        // Each game on the selected day causes a selection, so when several games match, the view
        // ends on the last one; when none match, neither the mode nor the selection changes.
        for (int i = 0; i < list.size(); i++) {
            // Game times are formatted as yyyy-MM-dd before comparing, so the view's selected date
            // must use the same form to match.
            if (UtilsData.getDataFromtimeStamp(list.get(i).getTime(), "yyyy-MM-dd").equals(selectData)){
                tag = 0;
                view.initDisplay(tag);
                view.setListSelect(i);
            }
        }
    }

    public void getYearGame() {
        String year = view.yearTag();
        // The year comes from the view's yearTag rather than the clock, so the calendar follows
        // whatever year the view is showing.
        HttpDataResultGame.getYearGame(year, new DataResult<CommonBean<DataBean>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean> result) {
                view.getCalendarData(result.getData().getYear());
            }
        });
    }

    public void getMonthGame() {
        String time = view.yearAndDay();
        HttpDataResultGame.getMonthGame(time, new DataResult<CommonBean<DataBean<GameListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<GameListBean>> result) {
                // Each month load replaces the list, so showSelectedDay searches only the most
                // recently loaded month.
                list = result.getData().getGamelist();
                view.getMonthData(list);
            }
        });
    }

    /**
     * Turns 0 into 1 and any other value into 0, then pushes the new mode to the view.
     */
    public void toggleDisplay() {
        if (tag == 0) {
            tag = 1;
        } else {
            tag = 0;
        }
        view.initDisplay(tag);
    }


}
