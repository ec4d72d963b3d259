package com.bigkoo.pickerview.model;

/**
 * Stand-in for the bigkoo Android-PickerView library (not served by Maven Central):
 * an item that tells the picker the text to show for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
