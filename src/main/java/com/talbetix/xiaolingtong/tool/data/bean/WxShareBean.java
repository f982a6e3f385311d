/*
 * Share payload: a type string plus an optional values object holding one id. values stays null
 * until setValues is called.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

/** Shared as JSON (keys type, values). */
public class WxShareBean {
    private String type;
    private ValuesBean values;

    public WxShareBean(String type) {
        this.type = type;
    }

    public String getType() { return type; }
    public ValuesBean getValues() { return values; }
    public void setValues(ValuesBean values) { this.values = values; }

    public static class ValuesBean {
        private int id;

        /**
         * The id is fixed at construction and has no setter.
         */
        public ValuesBean(int id) {
            this.id = id;
        }

        public int getId() { return id; }
    }
}
