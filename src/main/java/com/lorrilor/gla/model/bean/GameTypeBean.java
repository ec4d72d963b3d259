/*
 * Wraps one string for a pickerview wheel; getPickerViewText returns the same value as
 * getGameType, so the text shown is exactly the stored string.
 */
package com.lorrilor.gla.model.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 选择器中的一项：游戏名称或约战模式
 */
public class GameTypeBean implements IPickerViewData {

    private String gameType;

    public GameTypeBean(String gameType) {
        this.gameType = gameType;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    @Override
    public String getPickerViewText() {
        return gameType;
    }
}
