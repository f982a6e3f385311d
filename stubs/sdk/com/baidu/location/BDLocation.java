// Stand-in for Baidu's location SDK BDLocation: the device's fix, read from the system properties
// baidu.location.lat/lon/city/street (Beijing's Tian'anmen by default).
package com.baidu.location;

public class BDLocation {
    private final double latitude = Double.parseDouble(System.getProperty("baidu.location.lat", "39.9087"));
    private final double longitude = Double.parseDouble(System.getProperty("baidu.location.lon", "116.3975"));
    private final String city = System.getProperty("baidu.location.city", "北京市");
    private final String street = System.getProperty("baidu.location.street", "东长安街");

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    /** 161: a network fix (167 would be a failure). */
    public int getLocType() {
        return 161;
    }
}
