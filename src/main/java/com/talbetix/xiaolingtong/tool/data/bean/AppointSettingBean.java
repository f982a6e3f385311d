/*
 * Reply of the appointment rule call: a status code and the user's booking rule. The rule gives
 * contact fields, location, slot timing and limits, all read through getters only.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.io.Serializable;
import java.util.List;

/** Reply of /appoint/rule/get: rule is null when the user has set none. */
public class AppointSettingBean {
    private int code;
    private RuleBean rule;

    public int getCode() { return code; }
    public RuleBean getRule() { return rule; }

    /** days: weekday bit mask; duration in minutes; time_points: start minutes since midnight. */
    public static class RuleBean implements Serializable {
        private String name;
        private String phone;
        private String address;
        /**
         * latitude and longitude are primitives, so they read as 0 when the reply omits them.
         */
        private double latitude;
        private double longitude;
        private int cancelable;
        private String note;
        private boolean home_service;
        private boolean opened;
        private int days;
        private int max_days;
        /**
         * Example: a duration of 30 with a time point of 540 gives a slot from 09:00 to 09:30.
         */
        private int duration;
        private int max_people;
        /**
         * Example: [540, 840] means slots that start at 09:00 and 14:00, since 540 / 60 = 9 and
         * 840 / 60 = 14.
         */
        private List<Integer> time_points;

        public String getName() { return name; }
        public String getPhone() { return phone; }
        public String getAddress() { return address; }
        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
        public int getCancelable() { return cancelable; }
        public String getNote() { return note; }
        public boolean isHome_service() { return home_service; }
        public boolean isOpened() { return opened; }
        public int getDays() { return days; }
        public int getMax_days() { return max_days; }
        public int getDuration() { return duration; }
        public int getMax_people() { return max_people; }
        public List<Integer> getTime_points() { return time_points; }
    }
}
