/*
 * Contract that receives a list of player beans through getPlayers for display.
 */
package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.model.bean.SysplayerlistBean;

import java.util.List;

public interface GamePlayerView {

    void getPlayers(List<SysplayerlistBean> sysplayerlist);
}
