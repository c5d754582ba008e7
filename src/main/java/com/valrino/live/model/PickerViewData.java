package com.valrino.live.model;

import com.valrino.live.widgets.picke.PickerItem;

/**
 * A plain text item of the picker (district column).
 */
public class PickerViewData implements PickerItem {
    private String content;

    public PickerViewData(String content) {
        this.content = content;
    }

    /**
     * Returns content as it was given, null included.
     */
    @Override
    public String getPickerViewText() {
        return content;
    }
}
