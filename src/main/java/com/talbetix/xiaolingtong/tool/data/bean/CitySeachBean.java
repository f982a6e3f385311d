/*
 * Flattened search result pointing at one node of the city tree: the hit's text, value and
 * coordinates plus its parent city's name and code.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

/** A search hit: city and code are the parent city ("" and 0 for a province). */
public class CitySeachBean {
    private String city;
    private int code;
    private String text;
    private int value;
    private double lat;
    private double lon;

    /**
     * Argument order is city, code, text, value, lat, lon; swapping the two ints or the two
     * doubles still compiles but silently mixes up the fields.
     */
    public CitySeachBean(String city, int code, String text, int value, double lat, double lon) {
        this.city = city;
        this.code = code;
        this.text = text;
        this.value = value;
        this.lat = lat;
        this.lon = lon;
    }

    public String getCity() { return city; }
    public int getCode() { return code; }
    public String getText() { return text; }
    public int getValue() { return value; }
    public double getLat() { return lat; }
    public double getLon() { return lon; }
}
