package com.talbetix.xiaolingtong.tool.data.bean;

/** A time slot "HH:mm" of a day "yyyy-MM-dd" and the people booked on it. */
public class DateTimeBean {
    private String time;
    private int count;
    private String date;

    public DateTimeBean(String time, int count, String date) {
        this.time = time;
        this.count = count;
        this.date = date;
    }

    public String getTime() { return time; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public String getDate() { return date; }
}
