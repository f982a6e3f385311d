package com.talbetix.xiaolingtong.tool.data.bean;

/** EventBus event of a WeChat sign-in result: the auth code for the given type. */
public class WeixinEntryBean {
    private String type;
    private String code;

    public WeixinEntryBean(String type, String code) {
        this.type = type;
        this.code = code;
    }

    public String getType() { return type; }
    public String getCode() { return code; }
}
