package com.talbetix.xiaolingtong.tool.common.enums;

/**
 * What a search screen looks for.
 */
public enum SearchType {
    CHAT, GROUP_CHAT
}
