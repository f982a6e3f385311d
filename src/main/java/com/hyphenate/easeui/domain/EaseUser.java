package com.hyphenate.easeui.domain;

import android.text.TextUtils;

/**
 * A chat user: IM username, display nickname and avatar URL.
 */
public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Upper-case first letter of the nickname (else the username) for grouping a list, "#" when it
     * is not a Latin letter.
     */
    public String getInitialLetter() {
        String name = TextUtils.isEmpty(nickname) ? username : nickname;
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char c = Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
