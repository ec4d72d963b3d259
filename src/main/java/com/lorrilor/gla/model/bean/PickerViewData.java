/*
 * One picker entry holding a single string, which serves as both its stored content and the text
 * the picker shows.
 */
package com.lorrilor.gla.model.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 地址选择器中的一项（区县名称）
 */
public class PickerViewData implements IPickerViewData {

    private String content;

    public PickerViewData(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getPickerViewText() {
        return content;
    }
}
