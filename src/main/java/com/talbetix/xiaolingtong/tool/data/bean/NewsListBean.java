/*
 * News list reply: a status code, the items and the categories that label them. Either list may be
 * null if the reply leaves it out.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.util.List;

public class NewsListBean {
    private int code;
    private List<NewsBeans> news;
    private List<NewsTypesBean> news_types;

    public int getCode() { return code; }
    public List<NewsBeans> getNews() { return news; }
    public List<NewsTypesBean> getNews_types() { return news_types; }

    /**
     * Unlike the reply itself, this can be built directly through its constructor, pairing a
     * display name with an integer type.
     */
    public static class NewsTypesBean {
        private String name;
        private int type;

        public NewsTypesBean(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() { return name; }
        public int getType() { return type; }
    }
}
