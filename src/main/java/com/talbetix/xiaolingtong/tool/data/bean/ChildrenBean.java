/*
 * District leaf of the province, city and district tree: display text, numeric code value and a
 * coordinate pair. It has no children and no setters.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

/** District of asset city.json. */
public class ChildrenBean {
    private double lat;
    private double lon;
    private String text;
    private int value;

    public ChildrenBean(double lat, double lon, String text, int value) {
        this.lat = lat;
        this.lon = lon;
        this.text = text;
        this.value = value;
    }

    public double getLat() { return lat; }
    public double getLon() { return lon; }
    public String getText() { return text; }
    public int getValue() { return value; }
}
