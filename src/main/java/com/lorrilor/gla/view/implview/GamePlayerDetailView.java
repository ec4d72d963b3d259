package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.model.bean.SysPlayer;

/**
 * Player detail contract. The follow state is passed as an int, not a boolean.
 */
public interface GamePlayerDetailView {

    /**
     * 完成内部逻辑后的view处理
     *
     * @param sysPlayer
     */
    void initFragment(SysPlayer sysPlayer);

    /**
     * @return 选手ID
     */
    String getSysplayerid();

    /**
     * 设置关注状态
     *
     * @param isFollow
     */
    void setFollow(int isFollow);

    void toast(String string);
}
