/*
 * Contract that supplies a sysplayerid to look up and receives the resulting SysPlayer for
 * display.
 */
package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.model.bean.SysPlayer;

public interface GameCoachDetailView {

    String getSysplayerid();

    /**
     * 把内部数据填充进view
     *
     * @param sysPlayer
     */
    void fillData(SysPlayer sysPlayer);
}
