/*
 * Status code plus one entry per booked appointment time with its head count.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.io.Serializable;
import java.util.List;

/** Reply of /appoint/count: booked people per appointment time. */
public class AppointcountBean implements Serializable {
    private int code;
    private List<ListBean> list;

    public int getCode() { return code; }
    public List<ListBean> getList() { return list; }

    /**
     * Read-only entry: time and count have no setters and read as 0 when missing from the reply.
     */
    public static class ListBean implements Serializable {
        private long time;
        private int count;

        public long getTime() { return time; }
        public int getCount() { return count; }
    }
}
