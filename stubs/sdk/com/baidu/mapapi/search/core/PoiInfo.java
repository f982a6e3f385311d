// Stand-in for Baidu's search SDK PoiInfo (a place); the stand-in's places are in Places.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * One place's name, address, province, city, area and point, set only through its package-private
 * constructor.
 */
public class PoiInfo {
    private String name, address, province, city, area;
    private LatLng location;

    PoiInfo(String name, String address, String province, String city, String area, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.province = province;
        this.city = city;
        this.area = area;
        location = new LatLng(latitude, longitude);
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public LatLng getLocation() {
        return location;
    }
}
