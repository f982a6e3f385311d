/*
 * Notification list reply: a status code and entries whose string field carries a serialized
 * Notification. Readers decode that string into Notification to get the name, head, demand title
 * and demand id.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.util.List;

public class NotificationsBean {
    private int code;
    private List<NotificationBean> notifications;

    public int getCode() { return code; }
    public List<NotificationBean> getNotifications() { return notifications; }

    /** string holds a Notification as JSON. */
    public static class NotificationBean {
        private int id;
        /**
         * Not decoded by this class; each reader must parse it and handle text that does not fit
         * Notification.
         */
        private String string;
        private long time;

        public int getId() { return id; }
        public String getString() { return string; }
        public long getTime() { return time; }
    }

    /**
     * The decoded payload of NotificationBean.string; it has no setters or constructor of its own.
     */
    public static class Notification {
        private String name;
        private String demand_title;
        private String head;
        private int demand_id;

        public String getName() { return name; }
        public String getDemand_title() { return demand_title; }
        public String getHead() { return head; }
        public int getDemand_id() { return demand_id; }
    }
}
