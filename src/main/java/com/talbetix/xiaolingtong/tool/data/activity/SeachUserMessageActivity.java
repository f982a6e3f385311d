/*
 * Shows the messages in one conversation that match a keyword passed in by the caller. actionStart
 * packs the conversation id, title and keyword into the Intent. initData reads them and sets the
 * title. If a keyword is present, it runs the same two local searches as the all-messages screen
 * but keeps only messages whose user name equals the passed id. The filtered list goes straight
 * into an adapter in "user" mode, along with the keyword.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.adapter.SeachMessageAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.NewsBeans;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SeachUserMessageActivity extends BaseInitActivity {
   public static final String TAG = "SeachUserMessageActivity";
   private SeachMessageAdapter mSeachMessageAdapter;
   @BindView(R.id.txt_title)
   TextView txtTitle;
   @BindView(R.id.recy_list)
   RecyclerView recyList;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_seach_user_message;
   }

   /**
    * The extra keys set here must match the keys read in initData.
    */
   public static void actionStart(Context context, String chartid, String username, String seachcontent) {
      Intent intent = new Intent(context, SeachUserMessageActivity.class);
      intent.putExtra("userid", chartid);
      intent.putExtra("title", username);
      intent.putExtra("content", seachcontent);
      context.startActivity(intent);
   }

   @Override
   protected void initData() {
      super.initData();
      String chartid = getIntent().getStringExtra("userid");
      String username = getIntent().getStringExtra("title");
      txtTitle.setText(username);
      String seachcontent = getIntent().getStringExtra("content");
      // With no keyword the screen shows only the title, and the list never gets an adapter.
      if (TextUtils.isEmpty(seachcontent)) {
         return;
      }
      // Both searches cover all conversations, up to 100 messages each, looking back from now; the
      // conversation filter runs afterwards, so fewer than 100 of this conversation's messages may
      // remain even when more exist.
      List<EMMessage> emMessages = EMClient.getInstance().chatManager().searchMsgFromDB(seachcontent, System.currentTimeMillis(), 100, null, EMConversation.EMSearchDirection.UP);
      List<EMMessage> emCustomMessage = EMClient.getInstance().chatManager().searchMsgFromDB(EMMessage.Type.CUSTOM, System.currentTimeMillis(), 100, null, EMConversation.EMSearchDirection.UP);
      List<EMMessage> emCustomMessages = new ArrayList<>();
      if (emCustomMessage != null && emCustomMessage.size() > 0) {
         for (int i = 0; i < emCustomMessage.size(); i++) {
            // getUserName is compared with the passed id so only this conversation's messages are
            // kept.
            if (emCustomMessage.get(i).getUserName().equals(chartid)) {
               EMCustomMessageBody body = (EMCustomMessageBody) emCustomMessage.get(i).getBody();
               if (body.event().equals("news")) {
                  Map<String, String> params = body.getParams();
                  String values = params.get("values");
                  if (!TextUtils.isEmpty(values)) {
                     try {
                        NewsBeans newsBeans = new Gson().fromJson(values, NewsBeans.class);
                        // Uses the same case-sensitive substring test on the title or summary as
                        // the all-messages screen, with the keyword used as passed rather than
                        // trimmed.
                        if (newsBeans.getTitle().contains(seachcontent) || newsBeans.getSummary().contains(seachcontent)) {
                           emCustomMessages.add(emCustomMessage.get(i));
                        }
                     } catch (JsonParseException e) {
                        // A news item that cannot be read matches no search.
                     }
                  }
               }
            }
         }
      }
      // Text matches are appended after the news matches.
      if (emMessages != null && emMessages.size() > 0) {
         for (int i = 0; i < emMessages.size(); i++) {
            if (emMessages.get(i).getUserName().equals(chartid)) {
               emCustomMessages.add(emMessages.get(i));
            }
         }
      }
      // The adapter is created only for a non-empty keyword, so it stays null when initData
      // returns early.
      mSeachMessageAdapter = new SeachMessageAdapter(mContext, "user");
      recyList.setLayoutManager(new LinearLayoutManager(mContext));
      recyList.setAdapter(mSeachMessageAdapter);
      mSeachMessageAdapter.setKeyword(seachcontent);
      // Unlike the all-messages screen, the list is handed over without going through
      // PublicUtils.getEmmessage.
      mSeachMessageAdapter.addAll(emCustomMessages);
   }

   @Override
   protected void onResumes() {
      PublicUtils.setonResume(mContext, TAG);
   }

   @Override
   protected void onPauses() {
      PublicUtils.setonPause(mContext, TAG);
   }

   @OnClick(R.id.click_cancel)
   public void onViewClicked() {
      finish();
   }
}
