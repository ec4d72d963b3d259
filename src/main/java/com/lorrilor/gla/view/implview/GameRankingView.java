/*
 * Contract that receives the list of PreseasonBean entries for a ranking screen.
 */
package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.model.bean.PreseasonBean;

import java.util.List;

public interface GameRankingView {

    void getData(List<PreseasonBean> preseasonBeanList);
}
