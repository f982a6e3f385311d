package com.hyphenate.easeui.domain;

/**
 * How avatars are drawn: the EaseImageView shape type.
 */
public class EaseAvatarOptions {
    private final int avatarShape;

    public EaseAvatarOptions(int avatarShape) {
        this.avatarShape = avatarShape;
    }

    public int getAvatarShape() {
        return avatarShape;
    }
}
