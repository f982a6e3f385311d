/*
 * Card reply that can carry a single card, a list of cards, or both. Nothing here enforces which
 * one is filled, so a caller must null-check whichever it reads.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.util.List;

public class UserCardBean {
    private int code;
    private CardBean card;
    private List<CardBean> cards;

    public int getCode() { return code; }
    public CardBean getCard() { return card; }
    public List<CardBean> getCards() { return cards; }

    /** verification bit 0 set means verified. */
    public static class CardBean {
        private int uid;
        private String name;
        private String job;
        private String company;
        private String phone;
        private String email;
        private String address;
        private String keyword;
        private String head;
        /**
         * Test with (verification & 1) != 0: 1 and 3 count as verified, while 0 and 2 do not. The
         * higher bits are ignored by that test.
         */
        private int verification;
        /**
         * Mutable through setCollected, so the local value can differ from the server's until the
         * card is fetched again.
         */
        private boolean collected;

        public int getUid() { return uid; }
        public void setUid(int uid) { this.uid = uid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getJob() { return job; }
        public void setJob(String job) { this.job = job; }
        public String getCompany() { return company; }
        public void setCompany(String company) { this.company = company; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getEmail() { return email; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getKeyword() { return keyword; }
        public void setKeyword(String keyword) { this.keyword = keyword; }
        public String getHead() { return head; }
        public void setHead(String head) { this.head = head; }
        public int getVerification() { return verification; }
        public boolean isCollected() { return collected; }
        public void setCollected(boolean collected) { this.collected = collected; }
    }
}
