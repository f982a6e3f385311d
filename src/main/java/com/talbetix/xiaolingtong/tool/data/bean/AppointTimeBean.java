/*
 * A slot's start and end time as text with a show flag. Every field has a setter, so an entry can
 * be edited in place instead of rebuilt.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

public class AppointTimeBean {
    private String starttime;
    private String endtime;
    private boolean show;

    public AppointTimeBean(String starttime, String endtime, boolean show) {
        this.starttime = starttime;
        this.endtime = endtime;
        this.show = show;
    }

    public String getStarttime() { return starttime; }
    public void setStarttime(String starttime) { this.starttime = starttime; }
    public String getEndtime() { return endtime; }
    public void setEndtime(String endtime) { this.endtime = endtime; }
    public boolean isShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
}
