/*
 * Contract asking a screen to init its child fragments' data and report an int flag.
 */
package com.lorrilor.gla.view.implview;

public interface MyFollowView {

    /**
     * 二级fragment初始化数据
     */
    void initDate();

    int getFlag();
}
