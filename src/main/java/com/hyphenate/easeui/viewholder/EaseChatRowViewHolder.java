/*
 * Wraps an EaseChatRow as a RecyclerView holder. setData records the message and has the row draw
 * it. The one click listener set in the constructor sends the recorded message through
 * onBubbleClick to the MessageListItemClickListener.
 */
package com.hyphenate.easeui.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Holds one EaseChatRow. setData binds a message to the row; a tap on the row is a bubble click,
 * passed to the listener.
 */
public class EaseChatRowViewHolder extends RecyclerView.ViewHolder {
    private final MessageListItemClickListener itemClickListener;
    /**
     * The last bound message, null until setData, so taps before the first bind do nothing.
     */
    private EMMessage message;

    public EaseChatRowViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message != null) {
                    onBubbleClick(message);
                }
            }
        });
    }

    /**
     * itemView must be an EaseChatRow for the cast below. The message is stored first, so any tap
     * after this reports the new message.
     */
    public void setData(EMMessage message) {
        this.message = message;
        ((EaseChatRow) itemView).setUpView(message);
    }

    public void onBubbleClick(EMMessage message) {
        // A null listener makes taps do nothing.
        if (itemClickListener != null) {
            itemClickListener.onBubbleClick(message);
        }
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
