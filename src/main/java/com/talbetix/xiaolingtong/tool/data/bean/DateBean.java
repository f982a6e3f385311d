package com.talbetix.xiaolingtong.tool.data.bean;

/** A coming day: year "yyyy", time "MM-dd", week its weekday label. */
public class DateBean {
    private String year;
    private String time;
    private String week;

    public DateBean(String year, String time, String week) {
        this.year = year;
        this.time = time;
        this.week = week;
    }

    public String getYear() { return year; }
    public String getTime() { return time; }
    public String getWeek() { return week; }
}
