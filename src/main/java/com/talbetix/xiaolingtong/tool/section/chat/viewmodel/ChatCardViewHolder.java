/*
 * Builds the chat row holder for business-card messages and decides where a tap on the card goes.
 * create wraps a chatRowCard view. onBubbleClick first runs the base handling, then reads the
 * "uid" param of a custom "businessCard" message. The current user's own id opens
 * UserCardActivity. Any other id that parses as an int opens CarddetailsActivity with that number
 * and the "seach" tag.
 */
package com.talbetix.xiaolingtong.tool.section.chat.viewmodel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talbetix.xiaolingtong.tool.data.activity.CarddetailsActivity;
import com.talbetix.xiaolingtong.tool.data.activity.UserCardActivity;
import com.talbetix.xiaolingtong.tool.section.chat.views.chatRowCard;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

public class ChatCardViewHolder extends EaseChatRowViewHolder{

    public ChatCardViewHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);

    }

    /**
     * Called once per row; isSender is passed to chatRowCard, which uses it to choose the sent or
     * received card layout.
     */
    public static ChatCardViewHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener itemClickListener){

        return new ChatCardViewHolder(new chatRowCard(parent.getContext(),isSender),itemClickListener);

    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // The base handling runs for every message, whether or not it is a card.
        super.onBubbleClick(message);
        if(message.getType() == EMMessage.Type.CUSTOM){
            EMCustomMessageBody messageBody = (EMCustomMessageBody)message.getBody();
            if(messageBody.event().equals("businessCard")){
                String userId = messageBody.getParams().get("uid");
                // A missing or empty uid ends the click with no navigation.
                if(!TextUtils.isEmpty(userId)){
                    // own card opens the user's card page, others open the card details
                    if(userId.equals(EMClient.getInstance().getCurrentUser())){
                        ActivityUtils.skipActivity(getContext(), UserCardActivity.class);
                    }else {
                        Integer cardUserId;
                        // A uid that is not a decimal int, such as "u42" or "3000000000" (over
                        // Integer.MAX_VALUE), returns quietly instead of crashing the click
                        // handler.
                        try {
                            cardUserId = Integer.valueOf(userId);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        ActivityUtils.skipActivity(getContext(),CarddetailsActivity.class,cardUserId,"seach");
                    }

                }

            }
        }
    }
}
