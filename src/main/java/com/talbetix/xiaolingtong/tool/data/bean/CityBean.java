/*
 * Top level of the tree: a province's text and code with its cities as ChildrenBeanX, each holding
 * its districts.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.util.List;

/** Province of asset city.json. */
public class CityBean {
    private String text;
    private int value;
    private List<ChildrenBeanX> children;

    public String getText() { return text; }
    public int getValue() { return value; }
    public List<ChildrenBeanX> getChildren() { return children; }
}
