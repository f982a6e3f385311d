/*
 * A status code and a URL, exposed through getters only.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

public class FileBean {
    private int code;
    private String url;

    public int getCode() { return code; }
    public String getUrl() { return url; }
}
