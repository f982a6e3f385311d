package com.hyphenate.easeui.model;

/**
 * A change announced on the LiveDataBus: the channel key, what kind of data changed and an
 * optional value (a new nick or avatar URL).
 */
public class EaseEvent {
    public String event;
    public TYPE type;
    public String message;

    public EaseEvent(String event, TYPE type) {
        this.event = event;
        this.type = type;
    }

    public static EaseEvent create(String event, TYPE type) {
        return new EaseEvent(event, type);
    }

    public enum TYPE {
        MESSAGE, CONTACT
    }
}
