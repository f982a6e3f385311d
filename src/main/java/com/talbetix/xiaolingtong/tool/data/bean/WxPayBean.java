/*
 * Status code and order id, then the payment request fields. All of these are strings behind
 * getters, so they pass from reply to request as received.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

/** Reply of /news/purchase: the order and the WeChat Pay request fields. */
public class WxPayBean {
    private int code;
    private String order_id;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * The signature covers the other payment fields, so none of them may be altered before the
     * request is sent.
     */
    private String sign;

    public int getCode() { return code; }
    public String getOrder_id() { return order_id; }
    public String getAppid() { return appid; }
    public String getPartnerid() { return partnerid; }
    public String getPrepayid() { return prepayid; }
    public String getNoncestr() { return noncestr; }
    public String getTimestamp() { return timestamp; }
    public String getSign() { return sign; }
}
