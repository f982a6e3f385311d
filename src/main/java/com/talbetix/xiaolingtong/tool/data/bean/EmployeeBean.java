/*
 * Profile of a worker as returned by the server: identity, pay range, tags and brief, location
 * with coordinates, view count and contact switches. Only uid, creator, name, collected and
 * location can be changed on the client.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.io.Serializable;

/** prices in fen; birthday and exp are -1 when unset. */
public class EmployeeBean implements Serializable {
    private int uid;
    private int creator;
    private String name;
    private boolean collected;
    private String head;
    /**
     * price and price_max bound a range in fen; for example, 5000 and 8000 read as 50.00 to 80.00.
     */
    private int price;
    private int price_max;
    private String unit;
    private String tags;
    private String brief;
    /**
     * birthday is a long and exp an int; check each against -1 before deriving an age or years of
     * experience.
     */
    private long birthday;
    private int exp;
    private String location;
    /**
     * The field name must match the JSON key enterprice_name; renaming it would stop Gson from
     * filling it.
     */
    private String enterprice_name;
    private boolean display_distance;
    private double longitude;
    private double latitude;
    private int views;
    private String keyword;
    private boolean contact_creator;
    private String telephone;

    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public int getCreator() { return creator; }
    public void setCreator(int creator) { this.creator = creator; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isCollected() { return collected; }
    public void setCollected(boolean collected) { this.collected = collected; }
    public String getHead() { return head; }
    public int getPrice() { return price; }
    public int getPrice_max() { return price_max; }
    public String getUnit() { return unit; }
    public String getTags() { return tags; }
    public String getBrief() { return brief; }
    public long getBirthday() { return birthday; }
    public int getExp() { return exp; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getEnterprice_name() { return enterprice_name; }
    public boolean isDisplay_distance() { return display_distance; }
    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }
    public int getViews() { return views; }
    public String getKeyword() { return keyword; }
    public boolean isContact_creator() { return contact_creator; }
    public String getTelephone() { return telephone; }
}
