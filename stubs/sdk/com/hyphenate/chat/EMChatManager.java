// Stand-in for the Hyphenate (Easemob) IM SDK's EMChatManager: one user's conversations, in memory
// (see EMClient).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    /** Keeps the message in its conversation and delivers a received copy to the peer's. */
    public void sendMessage(EMMessage message) {
        // Unlike the SDK, which sends through the server on a background thread and reports
        // through the message's status callback, no network, status or callback is involved here:
        // both users' in-memory conversations get the message before this returns.
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).messages.add(message);
        EMClient.getInstance().chatManager(message.getTo())
                .getConversation(message.getFrom(), EMConversation.EMConversationType.Chat, true)
                .messages.add(message.received());
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation c = conversations.get(id);
        if (c == null && createIfNotExists) conversations.put(id, c = new EMConversation(id));
        return c;
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** Text messages containing the keywords. */
    public List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from, EMConversation.EMSearchDirection direction) {
        return search(keywords, null, timeStamp, maxCount, from, direction);
    }

    public List<EMMessage> searchMsgFromDB(EMMessage.Type type, long timeStamp, int maxCount, String from, EMConversation.EMSearchDirection direction) {
        return search(null, type, timeStamp, maxCount, from, direction);
    }

    /** Messages at or before (UP) or after (DOWN) the time, oldest first, at most maxCount nearest it. */
    private List<EMMessage> search(String keywords, EMMessage.Type type, long time, int max, String from, EMConversation.EMSearchDirection direction) {
        boolean up = direction == EMConversation.EMSearchDirection.UP;
        List<EMMessage> r = new ArrayList<>();
        for (EMConversation c : conversations.values()) {
            for (EMMessage m : c.messages) {
                if ((up ? m.getMsgTime() <= time : m.getMsgTime() >= time) && (from == null || from.equals(m.getFrom()))
                        && (keywords == null ? m.getType() == type
                        : m.getBody() instanceof EMTextMessageBody && ((EMTextMessageBody) m.getBody()).getMessage().contains(keywords))) {
                    r.add(m);
                }
            }
        }
        Collections.sort(r, new Comparator<EMMessage>() {
            @Override
            public int compare(EMMessage a, EMMessage b) {
                return Long.compare(a.getMsgTime(), b.getMsgTime());
            }
        });
        return new ArrayList<>(up ? r.subList(Math.max(0, r.size() - max), r.size()) : r.subList(0, Math.min(max, r.size())));
    }
}
