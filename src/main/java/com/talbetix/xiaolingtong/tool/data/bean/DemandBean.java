/*
 * Reply envelope shared by the demand calls: a status code plus whichever of items, demand,
 * applies and keywords the call fills, with the rest left null. ItemsBean and AppliesBean also
 * serve as whole replies of the write calls, so their own code fields are read there.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DemandBean {
    private int code;
    private List<ItemsBean> items;
    private ItemsBean demand;
    private List<AppliesBean> applies;
    private List<String> keywords;

    public int getCode() { return code; }
    public List<ItemsBean> getItems() { return items; }
    public ItemsBean getDemand() { return demand; }
    public List<AppliesBean> getApplies() { return applies; }
    public List<String> getKeywords() { return keywords; }

    /** A demand; also the whole reply of /demand/publish, /update and /delete. price in fen. */
    public static class ItemsBean {
        /**
         * Meaningful only when this object is the whole reply, as for publish, update and delete;
         * on a nested item a missing code reads as 0.
         */
        private int code;
        private int id;
        private int uid;
        private int status;
        private int type;
        private int confirm_uid;
        private String publisher;
        private String name;
        private String phone;
        private String location;
        private int city;
        private double latitude;
        private double longitude;
        private String password;
        private String title;
        private String content;
        private String note;
        /**
         * Example: a price of 1250 fen reads as 12.50 once divided by 100; being an int, it holds
         * no fraction of a fen.
         */
        private int price;
        private String unit;
        private String keyword;
        /**
         * end_time and create_time are longs that read as 0 when the reply omits them.
         */
        private long end_time;
        private long create_time;
        private String head;
        /**
         * Null unless the reply includes an apply object for this demand.
         */
        private ApplyBean apply;

        public int getCode() { return code; }
        public int getId() { return id; }
        public int getUid() { return uid; }
        /**
         * Only uid, publisher, name, phone, location, city, latitude and longitude have setters;
         * every other field is read-only once parsed.
         */
        public void setUid(int uid) { this.uid = uid; }
        public int getStatus() { return status; }
        public int getType() { return type; }
        public int getConfirm_uid() { return confirm_uid; }
        public String getPublisher() { return publisher; }
        public void setPublisher(String publisher) { this.publisher = publisher; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getLocation() { return location; }
        public void setLocation(String location) { this.location = location; }
        public int getCity() { return city; }
        public void setCity(int city) { this.city = city; }
        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
        public String getPassword() { return password; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getNote() { return note; }
        public int getPrice() { return price; }
        public String getUnit() { return unit; }
        public String getKeyword() { return keyword; }
        public long getEnd_time() { return end_time; }
        public long getCreate_time() { return create_time; }
        public String getHead() { return head; }
        public ApplyBean getApply() { return apply; }

        /** The caller's own apply on a demand of /demand/apply/my. */
        public static class ApplyBean {
            /**
             * Reads JSON key id into idX, so getIdX returns the apply's id, not the demand's id.
             */
            @SerializedName("id") private int idX;

            public int getIdX() { return idX; }
        }
    }

    /** An apply; also the whole reply of /demand/apply, /apply/update and /apply/delete. */
    public static class AppliesBean {
        /**
         * Same envelope rule as ItemsBean.code: meaningful only when this bean is the whole reply.
         */
        private int code;
        private int uid;
        private String name;
        private String head;
        private String phone;
        private int price;
        private long time;

        /**
         * Sets every field but code, which stays 0, so a locally built apply never reads as a
         * reply status.
         */
        public AppliesBean(int uid, String name, String head, String phone, int price, long time) {
            this.uid = uid;
            this.name = name;
            this.head = head;
            this.phone = phone;
            this.price = price;
            this.time = time;
        }

        public int getCode() { return code; }
        public int getUid() { return uid; }
        public void setUid(int uid) { this.uid = uid; }
        public String getName() { return name; }
        public String getHead() { return head; }
        public String getPhone() { return phone; }
        public int getPrice() { return price; }
        public long getTime() { return time; }
    }
}
