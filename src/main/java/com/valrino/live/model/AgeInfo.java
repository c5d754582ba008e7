package com.valrino.live.model;

import com.valrino.live.widgets.picke.PickerItem;

/**
 * One entry of the age picker: its index and the label shown and sent.
 */
public class AgeInfo implements PickerItem {
    private int index;
    private String label;

    /**
     * The picker shows only label; index is kept alongside it.
     */
    public AgeInfo(int index, String label) {
        this.index = index;
        this.label = label;
    }

    @Override
    public String getPickerViewText() {
        return label;
    }
}
