package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.model.bean.SysCorpsBean;

/**
 * Team detail contract. It supplies the team id and receives the team data and follow state.
 */
public interface GameTeamDetailsView {

    String getSysCorpsId();

    /**
     * 内部填充 view
     *
     * @param sysCorpsBean
     */
    void fillData(SysCorpsBean sysCorpsBean);

    /**
     * 传回内部关注 int
     *
     * @param follow
     */
    void getFoolow(int follow);

    void toast(String str);
}
