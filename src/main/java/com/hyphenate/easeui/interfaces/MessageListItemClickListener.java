package com.hyphenate.easeui.interfaces;

import com.hyphenate.chat.EMMessage;

/**
 * Taps on a chat message row.
 */
public interface MessageListItemClickListener {
    /** A tap on the message's bubble. */
    void onBubbleClick(EMMessage message);
}
