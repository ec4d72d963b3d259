/*
 * Contract that receives followed players as SysplayerlistBean items through fillFollowData, for
 * display on the screen.
 */
package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.model.bean.SysplayerlistBean;

import java.util.List;

public interface MyFollowStarView {

    /**
     * 获取关注数据
     *
     * @param sysplayerlist
     */
    void fillFollowData(List<SysplayerlistBean> sysplayerlist);
}
