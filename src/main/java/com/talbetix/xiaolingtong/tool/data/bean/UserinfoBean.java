/*
 * Profile reply: a status code wrapping one UserBean. UserBean has its own code field as well, so
 * when it is read as a reply on its own, the status is checked there rather than on this wrapper.
 * Most profile fields have setters so the object can be edited in place; uid, code and
 * verification do not.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

public class UserinfoBean {
    private int code;
    private UserBean user;

    public int getCode() { return code; }
    public UserBean getUser() { return user; }

    /** The profile; also the whole reply of /user/set/*. gender 1 male, 2 female; birthday "yyyy-MM-dd". */
    public static class UserBean {
        /**
         * Holds the Java default of 0 unless a reply supplies it; it is separate from the outer
         * code.
         */
        private int code;
        private int uid;
        private String name;
        private String nick;
        private String head;
        /**
         * Values other than 1 and 2, including the int default 0, match neither gender.
         */
        private int gender;
        private String signature;
        /**
         * Plain text in that pattern; callers parse it themselves, and nothing here validates it.
         */
        private String birthday;
        private String keyword;
        private int cash;
        private int vip;
        /**
         * The Java default is false, so an instance never given a value reads as not open.
         */
        private boolean card_open;
        private String address;
        private String school;
        private String company;
        private String job;
        private String email;
        private String phone;
        /**
         * Getter-only, unlike most profile fields, so it cannot be changed through this bean.
         */
        private int verification;

        public int getCode() { return code; }
        public int getUid() { return uid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getNick() { return nick; }
        public void setNick(String nick) { this.nick = nick; }
        public String getHead() { return head; }
        public void setHead(String head) { this.head = head; }
        public int getGender() { return gender; }
        public void setGender(int gender) { this.gender = gender; }
        public String getSignature() { return signature; }
        public void setSignature(String signature) { this.signature = signature; }
        public String getBirthday() { return birthday; }
        public void setBirthday(String birthday) { this.birthday = birthday; }
        public String getKeyword() { return keyword; }
        public void setKeyword(String keyword) { this.keyword = keyword; }
        public void setCash(int cash) { this.cash = cash; }
        public int getVip() { return vip; }
        public void setVip(int vip) { this.vip = vip; }
        public boolean isCard_open() { return card_open; }
        public void setCard_open(boolean card_open) { this.card_open = card_open; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public void setSchool(String school) { this.school = school; }
        public String getCompany() { return company; }
        public void setCompany(String company) { this.company = company; }
        public String getJob() { return job; }
        public void setJob(String job) { this.job = job; }
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public int getVerification() { return verification; }
    }
}
