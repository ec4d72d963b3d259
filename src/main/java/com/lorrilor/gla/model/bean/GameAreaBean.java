/*
 * Wraps one area name for the pickerview library: getPickerViewText returns the stored string
 * unchanged, so setGameArea changes what the picker shows the next time it reads the text.
 */
package com.lorrilor.gla.model.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 约战大区选择器中的一级选项
 */
public class GameAreaBean implements IPickerViewData {

    private String gameArea;

    public GameAreaBean(String gameArea) {
        this.gameArea = gameArea;
    }

    public String getGameArea() {
        return gameArea;
    }

    public void setGameArea(String gameArea) {
        this.gameArea = gameArea;
    }

    @Override
    public String getPickerViewText() {
        return gameArea;
    }
}
