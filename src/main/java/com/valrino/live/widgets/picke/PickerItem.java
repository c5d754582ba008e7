/*
 * Supplies the text that a picker wheel shows for an item.
 */
package com.valrino.live.widgets.picke;

/**
 * 选择器里的一项
 */
public interface PickerItem {
    String getPickerViewText();
}
