/*
 * One booking as returned by the server: who booked (uid, name, phone), when and where, an
 * optional note and url, and a cancelled flag. The cancelled flag is the only field the client can
 * change.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.io.Serializable;

public class AppointsBean implements Serializable {
    private int id;
    private int uid;
    private String name;
    private long time;
    private String address;
    private String phone;
    private String note;
    private String url;
    private double latitude;
    private double longitude;
    /**
     * setCancelled changes only this copy; nothing in this class tells the server.
     */
    private boolean cancelled;

    public int getId() { return id; }
    public int getUid() { return uid; }
    public String getName() { return name; }
    public long getTime() { return time; }
    public String getAddress() { return address; }
    public String getPhone() { return phone; }
    public String getNote() { return note; }
    public String getUrl() { return url; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
