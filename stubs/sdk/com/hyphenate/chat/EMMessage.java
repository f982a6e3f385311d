// Stand-in for the Hyphenate (Easemob) IM SDK's EMMessage (single chats only), in memory.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

/**
 * A message kept in memory, without Hyphenate's chat type or status.
 */
public class EMMessage {
    /**
     * Hyphenate also has IMAGE, VIDEO, VOICE, LOCATION, FILE and CMD types.
     */
    public enum Type { TXT, CUSTOM }

    public enum Direct { SEND, RECEIVE }

    private final Type type;
    private final Direct direct;
    private String from, to;
    private long msgTime = System.currentTimeMillis();
    private EMMessageBody body;
    private Map<String, Object> attributes = new HashMap<>();

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.SEND);
        m.from = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage m = createSendMessage(Type.TXT);
        m.body = new EMTextMessageBody(content);
        m.to = to;
        return m;
    }

    /** The copy the peer receives. */
    EMMessage received() {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.from = from;
        m.to = to;
        m.msgTime = msgTime;
        m.body = body;
        m.attributes = new HashMap<>(attributes);
        return m;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The conversation's peer. */
    public String getUserName() {
        return direct == Direct.SEND ? to : from;
    }

    /** Milliseconds. */
    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setBody(EMMessageBody body) {
        this.body = body;
    }

    /**
     * Only int attributes can be set here; Hyphenate also takes String, boolean, long and JSON
     * values.
     */
    public void setAttribute(String name, int value) {
        attributes.put(name, value);
    }

    public int getIntAttribute(String name) throws HyphenateException {
        Object v = attributes.get(name);
        if (!(v instanceof Integer)) throw new HyphenateException(500, "attribute " + name + " not found");
        return (Integer) v;
    }
}
