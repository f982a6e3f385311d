/*
 * Reply holding a status code and a list of timestamped entries, each wrapping one NewsBeans.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.util.List;

public class NewsPay {
    private int code;
    private List<NewsBean> news;

    public int getCode() { return code; }
    public List<NewsBean> getNews() { return news; }

    public static class NewsBean {
        private long time;
        /**
         * Starts as an empty NewsBeans, so getNews is non-null unless the field is replaced with
         * null.
         */
        private NewsBeans news = new NewsBeans();

        public long getTime() { return time; }
        public NewsBeans getNews() { return news; }
    }
}
