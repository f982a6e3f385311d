/*
 * A day label and whether it is the chosen one; date is fixed at construction and only the select
 * flag can change afterwards.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

public class AppointDateBean {
    private String date;
    private boolean select;

    public AppointDateBean(String date, boolean select) {
        this.date = date;
        this.select = select;
    }

    public String getDate() { return date; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
