/*
 * Reply of the user's enterprise lookup: a status code, a type string and, when there is an
 * enterprise, its name, city, address text, coordinates and phone.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

/** Reply of /enterprice/my: type "none" when the user has no enterprise. */
public class EnterPriceBean {
    private int code;
    /**
     * Compare type with "none" before reading enterprice, which Gson leaves null when the JSON
     * omits it.
     */
    private String type;
    private EnterpriceBean enterprice;

    public int getCode() { return code; }
    public String getType() { return type; }
    public EnterpriceBean getEnterprice() { return enterprice; }

    public static class EnterpriceBean {
        private String name;
        private String city;
        private String location;
        private double latitude;
        private double longitude;
        private String telephone;

        public String getName() { return name; }
        public String getCity() { return city; }
        public String getLocation() { return location; }
        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
        public String getTelephone() { return telephone; }
    }
}
