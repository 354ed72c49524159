package com.bigkoo.pickerview.model;

/** Replacement for the Android-PickerView library's item interface: the text a picker shows for an item. */
public interface IPickerViewData {
    String getPickerViewText();
}
