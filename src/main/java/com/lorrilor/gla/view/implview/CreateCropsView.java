/*
 * Contract a create-corps presenter drives. It reads the corps sign, game name, game type and
 * chosen members from the screen, and exposes the RecyclerView for selected friends. It calls back
 * for toasts, friend picking and completion.
 */
package com.lorrilor.gla.view.implview;

import android.support.v7.widget.RecyclerView;

import com.lorrilor.gla.model.bean.UserListBean;

import java.util.List;

public interface CreateCropsView {

    void showToast(String text);

    /**
     * 完成创建后的动作
     */
    void finished();

    /**
     * 前往选择好友列表
     */
    void choseFriend();

    /**
     * 获取获取已选好友列表的recycleView
     *
     * @return
     */
    RecyclerView getRecycleView();

    /**
     * 获取战队名称
     *
     * @return
     */
    String getCropsSign();

    /**
     * 获取游戏名称
     *
     * @return
     */
    String getGameName();

    /**
     * 获取游戏类型名称
     *
     * @return
     */
    String getGameType();

    /**
     * 获取被添加的战队成员列表
     *
     * @return
     */
    List<UserListBean> getUserListBean();
}
