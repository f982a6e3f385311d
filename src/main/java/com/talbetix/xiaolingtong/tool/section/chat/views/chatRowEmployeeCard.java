/*
 * Renders an employee card row from a custom message's params. The "nickname" and "tags" values go
 * straight into text views. The "avatar" value is loaded with Glide, using the options from
 * PublicUtils.ImageCircle(3). The layout is the sent or received version, chosen by
 * showSenderType.
 */
package com.talbetix.xiaolingtong.tool.section.chat.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import java.util.Map;

public class chatRowEmployeeCard extends EaseChatRow {

    private ImageView headImageView;
    private TextView nickNameView;
    private TextView usertags;



    public chatRowEmployeeCard(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        // Both layouts must provide head_Image_view, user_nick_name and user_tag, or the lookups
        // in onFindViewById return null.
        inflater.inflate(showSenderType ? R.layout.ease_row_sent_employee_card :
                R.layout.ease_row_received_employee_card, this);
    }

    @Override
    protected void onFindViewById() {
        headImageView = findViewById(R.id.head_Image_view);
        nickNameView = findViewById(R.id.user_nick_name);
        usertags = findViewById(R.id.user_tag);

    }

    @Override
    protected void onSetUpView() {
        EMCustomMessageBody customMessageBody = (EMCustomMessageBody)message.getBody();
        Map<String,String> params = customMessageBody.getParams();
        String nickName = params.get("nickname");
        String imUrl = params.get("avatar");
        // Tags are shown as one raw string, not split or formatted.
        String tag = params.get("tags");
        nickNameView.setText(nickName);
        usertags.setText(tag);

        // The avatar is cached on disk in both source and transformed form, and the app logo shows
        // while it loads.
        Glide.with(getContext())
                .load(PublicUtils.getGlideImage(imUrl)).apply(PublicUtils.ImageCircle(3))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_logo)
                .into(headImageView);

    }
}
