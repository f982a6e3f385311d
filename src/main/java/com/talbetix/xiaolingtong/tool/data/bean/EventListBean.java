/*
 * Holds a type tag and a list of strings, both set once at construction and stored as given.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.util.List;

/** EventBus event carrying a list. */
public class EventListBean {
    private String type;
    private List<String> list;

    public EventListBean(String type, List<String> list) {
        this.type = type;
        this.list = list;
    }
}
