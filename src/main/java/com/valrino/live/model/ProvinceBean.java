package com.valrino.live.model;

import com.valrino.live.widgets.picke.PickerItem;

/**
 * First column of the region picker: a province, shown by its name.
 */
public class ProvinceBean implements PickerItem {
    /**
     * id is stored, but the picker shows only name.
     */
    private long id;
    private String name;

    public ProvinceBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
