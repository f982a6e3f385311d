package com.talbetix.xiaolingtong.tool.data.bean;

/** EventBus event: a type and a message, plain text or JSON; both may be null. */
public class EventJsonBean {
    private String type;
    private String message;

    public EventJsonBean(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public static EventJsonBean ceratMesEvent(String type, String message) { return new EventJsonBean(type, message); }

    public String getType() { return type; }
    public String getMessage() { return message; }
}
