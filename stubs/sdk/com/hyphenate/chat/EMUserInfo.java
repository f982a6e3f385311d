// Stand-in for the Hyphenate (Easemob) IM SDK's EMUserInfo: a user's nick and avatar.
package com.hyphenate.chat;

public class EMUserInfo {
    public enum EMUserInfoType { NICKNAME, AVATAR_URL }

    private final String userId;
    String nickName, avatarUrl;

    EMUserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
