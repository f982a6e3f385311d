/*
 * Renders a shared business card in a chat row from the key-value params of a custom message body.
 * showSenderType picks the sent or received layout, and onFindViewById binds its views.
 * onSetUpView fills the name, job, phone and company text and loads the head image with Glide. It
 * also sets the card background from the verification flags.
 */
package com.talbetix.xiaolingtong.tool.section.chat.views;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.easeui.widget.CircleImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import java.util.Map;

public class chatRowCard extends EaseChatRow {

    private TextView txtName, txtPhone, txtJob, txtCompany;
    private CircleImageView userHead;
    private ConstraintLayout cardVerification;
    public chatRowCard(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        // Both layouts must contain every id looked up in onFindViewById, or those fields stay
        // null and onSetUpView fails.
        inflater.inflate(showSenderType ? R.layout.ease_row_sent_card : R.layout.ease_row_received_card, this);
    }

    @Override
    protected void onFindViewById() {
        cardVerification = findViewById(R.id.card_verification);
        txtName = findViewById(R.id.txt_name);
        txtPhone = findViewById(R.id.txt_phone);
        txtJob = findViewById(R.id.txt_job);
        txtCompany = findViewById(R.id.txt_company);
        userHead = findViewById(R.id.user_head);
    }

    @Override
    protected void onSetUpView() {
        // The cast assumes the row is only used for custom message bodies.
        EMCustomMessageBody customMessageBody = (EMCustomMessageBody)message.getBody();
        Map<String, String> params = customMessageBody.getParams();
        String uid = params.get("uid");
        String name = params.get("name");
        String phone = params.get("phone");
        String job = params.get("job");
        String companyName = params.get("company");
        String head = params.get("head");
        String verification = params.get("verification");

        // lowest bit of the verification flags marks a verified card
        boolean verified = false;
        // Worked cases: "3" gives 3 & 1 = 1, so the card is verified; "2" gives 0, so it is not
        // verified. "abc" throws and is caught. A missing param also leaves the card unverified.
        if(verification != null){
            try {
                verified = (Integer.valueOf(verification) & 0x01) > 0;
            } catch (NumberFormatException e) {
                verified = false;
            }
        }
        if(verified){
            cardVerification.setBackgroundResource(R.drawable.card_verification_share_bg);
        }else{
            cardVerification.setBackgroundResource(R.drawable.card_noverification_share_bg);
        }
        // The head value is passed through PublicUtils.getGlideImage before loading.
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, and the
        // logo shows until the load finishes.
        Glide.with(getContext()).load(PublicUtils.getGlideImage(head)).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_logo)
                .into(userHead);

        txtName.setText(name);
        txtJob.setText(job);
        txtPhone.setText(phone);
        txtCompany.setText(companyName);
    }
}
