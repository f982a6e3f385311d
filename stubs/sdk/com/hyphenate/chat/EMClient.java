// Stand-in for the Hyphenate (Easemob) IM SDK's EMClient (the chat server and its sign-in).
// Everything lives in memory in this process: the signed-in user, and per user the conversations
// (messages sent are kept in the sender's and delivered to the peer's) and contacts; the users'
// nick and avatar. Callbacks are called at once on the calling thread.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final Map<String, EMChatManager> chats = new HashMap<>();
    private final Map<String, EMContactManager> contacts = new HashMap<>();
    private final EMUserInfoManager userInfo = new EMUserInfoManager();
    private String user;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(101, "invalid user name or password");
            return;
        }
        user = username;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        user = null;
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    /** The signed-in user's name, "" when nobody is signed in. */
    public String getCurrentUser() {
        return user == null ? "" : user;
    }

    public EMChatManager chatManager() {
        return chatManager(getCurrentUser());
    }

    EMChatManager chatManager(String username) {
        EMChatManager m = chats.get(username);
        if (m == null) chats.put(username, m = new EMChatManager());
        return m;
    }

    public EMContactManager contactManager() {
        EMContactManager m = contacts.get(getCurrentUser());
        if (m == null) contacts.put(getCurrentUser(), m = new EMContactManager());
        return m;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfo;
    }
}
