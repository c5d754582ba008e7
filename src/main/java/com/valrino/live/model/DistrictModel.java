package com.valrino.live.model;

/**
 * 区县: one district of a city.
 */
public class DistrictModel {
    /**
     * Holds only the name, which is null until setName is called.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
