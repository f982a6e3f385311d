package com.talbetix.xiaolingtong.tool.data.cityselect.model;

/**
 * One row of the city list: the city name and its code (extra).
 */
public class CityInfoModel extends CityModel {
    public CityInfoModel(String cityName, Object extra) {
        super(cityName, extra);
    }
}
