/*
 * Shows the title of a news item shared in chat. The custom message param "values" carries the
 * item as JSON. onSetUpView parses it with Gson into NewsBeans and writes its title into the title
 * view. That view comes from the sent or received news layout, chosen by showSenderType.
 */
package com.talbetix.xiaolingtong.tool.section.chat.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.bean.NewsBeans;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import java.util.Map;

public class chatRowNews extends EaseChatRow {

    private TextView mTitle;
    public chatRowNews(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        // Both layouts must contain a view with id title, which is the only view this row binds.
        inflater.inflate(showSenderType ? R.layout.ease_row_sent_news : R.layout.ease_row_received_news, this);
    }

    @Override
    protected void onFindViewById() {
        mTitle = findViewById(R.id.title);
    }

    @Override
    protected void onSetUpView() {
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        String value = params.get("values");

        // "values" holds the news item as JSON
        if(!TextUtils.isEmpty(value)){
            Gson gson = new Gson();
            // A new NewsBeans is built from the string. Malformed JSON leaves the title empty.
            try {
                NewsBeans beans = gson.fromJson(value, NewsBeans.class);
                mTitle.setText(beans.getTitle());
            } catch (JsonParseException e) {
                // Gson's JsonSyntaxException, thrown for malformed input, is a subclass of
                // JsonParseException, so it is caught here.
                mTitle.setText("");
            }

        }
    }
}
