/*
 * Like state of one profile: status code, total like count, whether the caller has liked it, and
 * the fans with their comments. count, liked and fans can be changed locally, but nothing here
 * sends the change to the server.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.util.List;

public class EmployeelikeBean {
    private int code;
    private int count;
    private boolean liked;
    private List<FansBean> fans;

    public int getCode() { return code; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public boolean isLiked() { return liked; }
    public void setLiked(boolean liked) { this.liked = liked; }
    public List<FansBean> getFans() { return fans; }
    public void setFans(List<FansBean> fans) { this.fans = fans; }

    public static class FansBean {
        private int uid;
        private String comment;
        private String nick;
        private String head;

        /**
         * Lets a fan entry be built locally from uid, comment, nick and head, for example to add
         * the caller after a like.
         */
        public FansBean(int uid, String comment, String nick, String head) {
            this.uid = uid;
            this.comment = comment;
            this.nick = nick;
            this.head = head;
        }

        public int getUid() { return uid; }
        public String getComment() { return comment; }
        public String getNick() { return nick; }
        public String getHead() { return head; }
    }
}
