/*
 * Middle level of the tree: a city's text and code holding its districts; children is null if the
 * JSON lacks it.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.util.List;

/** City of asset city.json. */
public class ChildrenBeanX {
    private String text;
    private int value;
    private List<ChildrenBean> children;

    public String getText() { return text; }
    public int getValue() { return value; }
    public List<ChildrenBean> getChildren() { return children; }
}
