/*
 * One saved address with id, contact name, phone and address text; selected is the only field that
 * can change after parsing.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.io.Serializable;

public class AddressListBean implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String address;
    /**
     * Has no JSON role here and starts false until setSelected marks the entry.
     */
    private boolean selected;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getAddress() { return address; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
