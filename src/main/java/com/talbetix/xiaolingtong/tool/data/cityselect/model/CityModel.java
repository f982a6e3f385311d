package com.talbetix.xiaolingtong.tool.data.cityselect.model;

/**
 * A city handed to and from CitySelectView: its name and its code (extra).
 */
public class CityModel {
    private final String cityName;
    private final Object extra;

    public CityModel(String cityName, Object extra) {
        this.cityName = cityName;
        this.extra = extra;
    }

    public String getCityName() {
        return cityName;
    }

    public Object getExtra() {
        return extra;
    }
}
