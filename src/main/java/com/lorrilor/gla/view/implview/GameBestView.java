/*
 * Contract for a game list screen that receives games and years, sets title and visibility, and
 * reports a day.
 */
package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.model.bean.GameListBean;

import java.util.List;

public interface GameBestView {

    void getData(List<GameListBean> gameListBeanList);

    void getyearData(List<String> years);

    void setTitle(String text);

    void setViewShow(int visible);

    String getDay();
}
