/*
 * Search reply with separate lists for cards, employees and users. Any of the lists may be null
 * when the reply omits it.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

import java.util.List;

public class UserSeachBean {
    private int code;
    private List<CardsBean> cards;
    private List<EmployeeBean> employees;
    private List<UsersBean> users;

    public int getCode() { return code; }
    public List<CardsBean> getCards() { return cards; }
    public List<EmployeeBean> getEmployees() { return employees; }
    public List<UsersBean> getUsers() { return users; }

    /**
     * A card hit: the uid, the card's name and head.
     */
    public static class CardsBean {
        private int uid;
        private String name;
        private String head;

        public int getUid() { return uid; }
        public String getName() { return name; }
        public String getHead() { return head; }
    }

    /**
     * Same shape as CardsBean, but the display field is nick rather than name.
     */
    public static class UsersBean {
        private int uid;
        private String nick;
        private String head;

        public int getUid() { return uid; }
        public String getNick() { return nick; }
        public String getHead() { return head; }
    }
}
