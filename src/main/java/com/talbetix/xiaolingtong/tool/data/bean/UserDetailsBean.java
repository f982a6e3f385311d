/*
 * Reply for one user profile: a status code plus a read-only UserBean. That bean carries the nick,
 * head, verification, gender, signature, keyword, fan, follow and like counts, and a coordinate
 * pair. Neither class has setters, so a caller can only read what the reply delivered.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

public class UserDetailsBean {
    private int code;
    private UserBean user;

    public int getCode() { return code; }
    public UserBean getUser() { return user; }

    public static class UserBean {
        private int uid;
        private String nick;
        private String head;
        /**
         * A raw int with no bit test or range check applied in this class.
         */
        private int verification;
        private int gender;
        private String signature;
        private String keyword;
        private int fans_count;
        private int follow_count;
        private int like_count;
        /**
         * Stored as double; a reply without coordinates leaves the Java default of 0.0, which is
         * indistinguishable from a real zero.
         */
        private double longitude;
        private double latitude;

        public int getUid() { return uid; }
        public String getNick() { return nick; }
        public String getHead() { return head; }
        public int getVerification() { return verification; }
        public int getGender() { return gender; }
        public String getSignature() { return signature; }
        public String getKeyword() { return keyword; }
        public int getFans_count() { return fans_count; }
        public int getFollow_count() { return follow_count; }
        public int getLike_count() { return like_count; }
        public double getLongitude() { return longitude; }
        public double getLatitude() { return latitude; }
    }
}
