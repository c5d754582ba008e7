/*
 * Mutable bean pairing a province name with its CityModel list, the top of the province, city and
 * district tree; the list reference is kept as passed.
 */
package com.valrino.live.model;

import java.util.List;

/**
 * 省份: one province of assets/province_data.xml with its cities.
 */
public class ProvinceModel {
    private String name;
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
