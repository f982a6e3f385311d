// Stand-in for the Hyphenate (Easemob) IM SDK's EMConversation: a single chat's messages, in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMSearchDirection { UP, DOWN }

    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final String id;
    final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    /** The messages, oldest first. */
    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }
}
