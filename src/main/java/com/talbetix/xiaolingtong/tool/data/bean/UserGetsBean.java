package com.talbetix.xiaolingtong.tool.data.bean;

/** Reply of /user/gets, which nothing calls. */
public class UserGetsBean {
}
