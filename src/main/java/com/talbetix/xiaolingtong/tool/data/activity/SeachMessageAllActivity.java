/*
 * Searches the locally stored chat history for a typed keyword and keeps a per-user list of past
 * keywords, shown as tappable labels. initData connects the adapter to the list, then calls
 * initseach to hook the keyboard's search action and initantistop to build the labels from saved
 * keywords. A search action saves the keyword, runs initresult and rebuilds the labels. Tapping a
 * label puts its text back in the box and runs initresult without saving it. initresult merges
 * matching news custom messages with matching text messages, then switches between the results
 * list and the history and no-data views.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.view.FlowLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索内容界面
 */

public class SeachMessageAllActivity extends BaseInitActivity {
   public static final String TAG = "SeachMessageAllActivity";
   private SeachMessageAdapter mSeachMessageAdapter;
   @BindView(R.id.tv_finish)
   ImageView tvFinish;
   @BindView(R.id.content_seach)
   AutoCompleteTextView contentSeach;
   @BindView(R.id.recy_list)
   RecyclerView recyList;
   @BindView(R.id.seach_result)
   FlowLayout seachResult;
   @BindView(R.id.txt_nodata)
   TextView txtNodata;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_seach_message_all;
   }

   @Override
   protected void initData() {
      super.initData();
      // The adapter must exist before initseach and initantistop add listeners that call clear on
      // it; "all" is the mode string passed to the shared adapter.
      mSeachMessageAdapter = new SeachMessageAdapter(mContext, "all");
      recyList.setLayoutManager(new LinearLayoutManager(mContext));
      recyList.setAdapter(mSeachMessageAdapter);
      initseach();
      initantistop();
   }

   private void initseach() {
      contentSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
               // Results are cleared on every search action, so a blank query leaves an empty list
               // and still returns true, which consumes the action without searching.
               mSeachMessageAdapter.clear();
               if (!TextUtils.isEmpty(contentSeach.getText().toString().trim())) {
                  // The preference key is the user id plus a fixed suffix, so each user keeps a
                  // separate history; the trimmed text is what gets stored.
                  PreferenceUtil.saveSearch(PreferenceUtil.getUid() + "messageseach", contentSeach.getText().toString().trim());
                  initresult();
                  // The labels are rebuilt after saving so the new keyword appears among them.
                  initantistop();
               }
               return true;
            }
            // Other editor actions are left to default handling.
            return false;
         }
      });
   }


   private void initresult() {
      // Both queries look back from the current time for up to 100 messages each; this one matches
      // the keyword in message text across all conversations.
      List<EMMessage> emMessages = EMClient.getInstance().chatManager().searchMsgFromDB(contentSeach.getText().toString().trim(), System.currentTimeMillis(), 100, null, EMConversation.EMSearchDirection.UP);
      // Custom messages are fetched by type without a keyword, so every recent custom message
      // comes back and is filtered by hand below.
      List<EMMessage> emCustomMessage = EMClient.getInstance().chatManager().searchMsgFromDB(EMMessage.Type.CUSTOM, System.currentTimeMillis(), 100, null, EMConversation.EMSearchDirection.UP);
      List<EMMessage> emCustomMessages = new ArrayList<>();
      if (emCustomMessage != null && emCustomMessage.size() > 0) {
         for (int i = 0; i < emCustomMessage.size(); i++) {
            EMCustomMessageBody body = (EMCustomMessageBody) emCustomMessage.get(i).getBody();
            // Only custom messages whose event is "news" are considered; the JSON in their
            // "values" param is parsed so its title and summary can be compared.
            if (body.event().equals("news")) {
               Map<String, String> params = body.getParams();
               String values = params.get("values");
               if (!TextUtils.isEmpty(values)) {
                  try {
                     NewsBeans newsBeans = new Gson().fromJson(values, NewsBeans.class);
                     // Matching is a case-sensitive substring test: keyword "rate" matches the
                     // title "Interest rates" but not "Rates".
                     if (newsBeans.getTitle().contains(contentSeach.getText().toString().trim()) || newsBeans.getSummary().contains(contentSeach.getText().toString().trim())) {
                        emCustomMessages.add(emCustomMessage.get(i));
                     }
                  } catch (JsonParseException e) {
                     // A news item that cannot be read matches no search.
                  }
               }
            }
         }
      }
      // In the merged list, news matches come first and text matches follow.
      if (emMessages != null && emMessages.size() > 0) {
         emCustomMessages.addAll(emMessages);
      }
      // Any match hides the history labels and the no-data text and shows the list; with no match
      // the history stays visible next to the no-data message.
      seachResult.setVisibility(emCustomMessages.size() > 0 ? View.GONE : View.VISIBLE);
      txtNodata.setVisibility(emCustomMessages.size() > 0 ? View.GONE : View.VISIBLE);
      recyList.setVisibility(emCustomMessages.size() > 0 ? View.VISIBLE : View.GONE);
      // The keyword goes to the adapter untrimmed, unlike the query, so leading or trailing spaces
      // reach it.
      mSeachMessageAdapter.setKeyword(contentSeach.getText().toString());
      // The merged list passes through PublicUtils.getEmmessage before the adapter receives it;
      // the per-user screen adds its list directly.
      mSeachMessageAdapter.addAll(PublicUtils.getEmmessage(emCustomMessages));
   }

   private void initantistop() {
      List<String> messagessoach = PreferenceUtil.getSearch(PreferenceUtil.getUid() + "messageseach");
      LinearLayout.LayoutParams paramLabel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Margins are in pixels: 8 to the right of each label and 10 below it.
      paramLabel.setMargins(0, 0, 8, 10);
      if (seachResult != null) {
         // Clearing first stops labels from being duplicated when this runs again after a search.
         seachResult.removeAllViews();
      }
      for (int i = 0; i < messagessoach.size(); i++) {
         View sign = LayoutInflater.from(mContext).inflate(R.layout.layout_seach_txt, null);
         TextView tv = sign.findViewById(R.id.txt_content);
         tv.setText(messagessoach.get(i));
         tv.setSingleLine();
         tv.setLayoutParams(paramLabel);
         // Every label shares the same params object.
         seachResult.addView(sign, paramLabel);
         tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Tapping a label reruns the search with its text, but it does not save the keyword
               // again or rebuild the labels.
               contentSeach.setText(tv.getText().toString().trim());
               mSeachMessageAdapter.clear();
               initresult();
            }
         });
      }
   }

   @Override
   protected void onResumes() {
      PublicUtils.setonResume(mContext, TAG);
   }

   @Override
   protected void onPauses() {
      PublicUtils.setonPause(mContext, TAG);
   }

   @OnClick(R.id.tv_finish)
   public void onViewClicked() {
      finish();
   }
}
