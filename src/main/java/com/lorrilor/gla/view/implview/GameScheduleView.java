/*
 * Contract for a schedule screen that reports the selected date, year tag and year-and-day
 * strings. It receives month games, calendar entries, a display flag and a list position to
 * select.
 */
package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.model.bean.GameListBean;

import java.util.List;

public interface GameScheduleView {

    String getSelectData();

    void getMonthData(List<GameListBean> gameListBeanList);

    void getCalendarData(List<String> years);

    void initDisplay(int display);

    String yearTag();

    String yearAndDay();

    void setListSelect(int postion);
}
