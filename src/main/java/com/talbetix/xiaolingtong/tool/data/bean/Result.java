package com.talbetix.xiaolingtong.tool.data.bean;

/** Reply of the calls that return only a code; /appoint/cancel also echoes the appointment id. */
public class Result {
    private int code;
    private int id;

    public int getCode() { return code; }
    public int getId() { return id; }
}
