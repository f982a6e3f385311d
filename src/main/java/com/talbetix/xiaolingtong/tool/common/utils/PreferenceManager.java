/*
 * Backed by the private preferences file im_user and keeps only the application context.
 * init(context) must run before getInstance(), which returns null until then.
 */
package com.talbetix.xiaolingtong.tool.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.chat.EMClient;

/**
 * The signed-in IM user's own nick and avatar, kept per user on the device.
 */
public class PreferenceManager {
    private static PreferenceManager instance;
    private final SharedPreferences prefs;

    private PreferenceManager(Context context) {
        prefs = context.getSharedPreferences("im_user", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context.getApplicationContext());
        }
    }

    public static PreferenceManager getInstance() {
        return instance;
    }

    public void setCurrentUserNick(String nick) {
        // apply() writes to disk in the background, but a get right after already sees the new
        // value.
        prefs.edit().putString(key("nick"), nick).apply();
    }

    public void setCurrentUserAvatar(String avatar) {
        prefs.edit().putString(key("avatar"), avatar).apply();
    }

    public String getCurrentUserNick() {
        return prefs.getString(key("nick"), null);
    }

    public String getCurrentUserAvatar() {
        return prefs.getString(key("avatar"), null);
    }

    /**
     * Example: key("nick") for IM user u1 is nick_u1, so reads and writes follow whoever is signed
     * in at call time.
     */
    private String key(String name) {
        return name + "_" + EMClient.getInstance().getCurrentUser();
    }
}
