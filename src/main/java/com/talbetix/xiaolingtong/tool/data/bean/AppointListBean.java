/*
 * Serializable data holder pairing an int code with a list of AppointsBean, three separate single
 * AppointsBean slots (appoint, item, order) and a boolean flag, each read and written only through
 * plain getters and setters with no checks.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.io.Serializable;
import java.util.List;

public class AppointListBean implements Serializable {

    private int code;
    /**
     * The setter and getter pass the same list reference through, so changes the caller makes to
     * the list after setAppoints show up here.
     */
    private List<AppointsBean> appoints;

    private AppointsBean appoint;

    /**
     * Boolean named with an is_ prefix, so its JavaBeans getter becomes isIs_appoint; it stays
     * false until set.
     */
    private boolean is_appoint;

    private AppointsBean item;

    private AppointsBean order;

    public AppointsBean getItem() {
        return item;
    }

    public void setItem(AppointsBean item) {
        this.item = item;
    }

    public AppointsBean getOrder() {
        return order;
    }

    public void setOrder(AppointsBean order) {
        this.order = order;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<AppointsBean> getAppoints() {
        return appoints;
    }

    public void setAppoints(List<AppointsBean> appoints) {
        this.appoints = appoints;
    }

    public AppointsBean getAppoint() {
        return appoint;
    }

    public void setAppoint(AppointsBean appoint) {
        this.appoint = appoint;
    }

    public boolean isIs_appoint() {
        return is_appoint;
    }

    public void setIs_appoint(boolean is_appoint) {
        this.is_appoint = is_appoint;
    }

}
