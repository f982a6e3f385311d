/*
 * Draws the row shown in place of a recalled message. onSetUpView chooses the text by message
 * direction. A sent message gets the self-recall string. A received one gets the other-user
 * string, formatted with the sender id from getFrom.
 */
package com.talbetix.xiaolingtong.tool.section.chat.views;

import android.content.Context;
import android.widget.TextView;

import com.talbetix.xiaolingtong.tool.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowRecall extends EaseChatRow {

    private TextView contentView;

    public ChatRowRecall(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.row_recall_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = findViewById(R.id.text_content);
    }


    @Override
    protected void onSetUpView() {
        String text;
        if(message.direct() == EMMessage.Direct.SEND){
            text = String.format(context.getString(R.string.msg_recall_by_self));
        }else{
            text = String.format(context.getString(R.string.msg_recall_by_user), message.getFrom());
        }
        contentView.setText(text);
    }
}
