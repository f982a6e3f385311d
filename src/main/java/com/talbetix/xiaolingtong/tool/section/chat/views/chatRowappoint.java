/*
 * Shows a fixed one-line notice in chat for an appointment message. The layout is the sent or
 * received version, chosen by showSenderType. onSetUpView reads the custom param "cancel" and
 * picks either the created notice or the cancelled notice.
 */
package com.talbetix.xiaolingtong.tool.section.chat.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.talbetix.xiaolingtong.tool.R;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import java.util.Map;

public class chatRowappoint extends EaseChatRow {

    private TextView txtCntent;
    public chatRowappoint(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(showSenderType ? R.layout.ease_row_sent_user_appoint : R.layout.ease_row_received_user_appoint,this);
    }

    @Override
    protected void onFindViewById() {
        txtCntent = findViewById(R.id.txt_content);

    }

    @Override
    protected void onSetUpView() {
        EMCustomMessageBody body =  (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        String uid = params.get("id");

       // "cancel" equal to "0" means the appointment was created, anything else means it was cancelled
       String cancle = params.get("cancel");
       // Only the exact string "0" counts as created. A null or empty value, "1" or "00" all show
       // the cancelled text. The isEmpty check comes first so that equals is never called on null.
       if(!TextUtils.isEmpty(cancle) && cancle.equals("0")){
           // The notice text is written directly in the code rather than taken from string
           // resources. It does not depend on message direction, so sender and receiver see the
           // same words.
           txtCntent.setText("我发起了一条预约");
       } else{
           txtCntent.setText("我取消了一条预约");
       }
    }
}
