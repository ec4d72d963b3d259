package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.model.bean.GameListBean;

import java.util.List;

/**
 * Team match history contract: supplies the team id and receives its games.
 */
public interface GameTeamDetailDataView {

    /**
     * view 填充
     *
     * @param gameListBeanList
     */
    void getData(List<GameListBean> gameListBeanList);

    /**
     * 获取战队 id
     *
     * @return
     */
    String sysCorpsId();
}
