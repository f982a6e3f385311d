/*
 * Chat screen for one peer. The intent gives the conversation id, and refresh reloads the full
 * message list from the Hyphenate conversation into a RecyclerView. The screen refreshes on every
 * "message_change" event on LiveDataBus, including the one it posts after sending text. viewType
 * packs the row kind and direction into one int, and the adapter unpacks it to choose a row.
 * Bubble taps on custom appointment and news messages open those screens.
 */
package com.talbetix.xiaolingtong.tool.section.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.common.livedatas.LiveDataBus;
import com.talbetix.xiaolingtong.tool.data.activity.AppointListdetailsActivity;
import com.talbetix.xiaolingtong.tool.data.activity.NewsDetailActivity;
import com.talbetix.xiaolingtong.tool.data.activity.UserDetailActivity;
import com.talbetix.xiaolingtong.tool.data.activity.huanxin.ReportActivity;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.section.chat.viewmodel.ChatCardViewHolder;
import com.talbetix.xiaolingtong.tool.section.chat.views.chatRowEmployeeCard;
import com.talbetix.xiaolingtong.tool.section.chat.views.chatRowNews;
import com.talbetix.xiaolingtong.tool.section.chat.views.chatRowappoint;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import java.util.Arrays;
import java.util.List;

/**
 * A single chat: the conversation's messages, a text field to send, and the peer's profile and
 * the report screens in the title row.
 */
public class ChatActivity extends BaseInitActivity implements View.OnClickListener, MessageListItemClickListener {
    /**
     * Tag passed to PublicUtils on resume and pause.
     */
    public static final String TAG = "ChatActivity";
    /** Custom message events with their own row, in view type order after text (0). */
    private static final List<String> EVENTS = Arrays.asList("businessCard", "appoint", "news", "employeecard");
    /**
     * The peer's id; refresh, sending, the profile screen and the report screen all use it.
     */
    private String mConversationId;
    private EditText etContent;
    private RecyclerView rvMessage;
    /**
     * Replaced on each refresh, and null until the first one, so getItemCount guards against null.
     */
    private List<EMMessage> mMessages;

    /** chatType is always 1, a single chat, the only kind this app has. */
    public static void actionStart(Context context, String conversationId, String title, int chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        // With no title extra, the title row falls back to the conversation id.
        mConversationId = intent.getStringExtra("conversationId");
        String title = intent.getStringExtra("title");
        ((TextView) findViewById(R.id.txt_title)).setText(TextUtils.isEmpty(title) ? mConversationId : title);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        etContent = findViewById(R.id.et_content);
        rvMessage = findViewById(R.id.rv_message);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads mMessages, which initData fills after this hook.
        rvMessage.setAdapter(new MessageAdapter());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only these four views get the listener, and onClick treats any id other than the first
        // three as send.
        for (int id : new int[]{R.id.click_cancel, R.id.click_detail, R.id.click_report, R.id.click_send}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Screens that send to this peer (appointments) announce it here, as does sending below.
        LiveDataBus.get().with("message_change").observe(this, event -> refresh());
        refresh();
    }

    private void refresh() {
        // Passing true creates the conversation when it is missing, so a first chat with a peer
        // gives an empty list rather than null.
        mMessages = EMClient.getInstance().chatManager()
                .getConversation(mConversationId, EMConversation.EMConversationType.Chat, true).getAllMessages();
        rvMessage.getAdapter().notifyDataSetChanged();
        // Scrolls to the last message, and skips the scroll when the list is empty, where size() -
        // 1 would be -1.
        if (!mMessages.isEmpty()) rvMessage.scrollToPosition(mMessages.size() - 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.click_cancel) {
            finish();
        } else if (id == R.id.click_detail) {
            UserDetailActivity.actionStart(mContext, mConversationId);
        } else if (id == R.id.click_report) {
            ReportActivity.actionStart(mContext, mConversationId, "chat");
        } else {
            String text = etContent.getText().toString().trim();
            // A blank or whitespace-only entry sends nothing and leaves the field as it is.
            if (text.isEmpty()) return;
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, mConversationId));
            etContent.setText("");
            // This post also reaches this screen's own observer, whose refresh shows the message
            // just sent.
            LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
        }
    }

    /** Appointment notices open the appointment, shared news opens the article. */
    @Override
    public void onBubbleClick(EMMessage message) {
        // Text and other built-in types are ignored. Only custom messages carry the params read
        // below.
        if (message.getType() != EMMessage.Type.CUSTOM) return;
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        // Appointments keep their target under "id", and any other event under "values". A missing
        // value stops here.
        String value = body.getParams().get(body.event().equals("appoint") ? "id" : "values");
        if (TextUtils.isEmpty(value)) return;
        if (body.event().equals("appoint")) {
            // The id must be numeric, or Integer.parseInt throws NumberFormatException.
            ActivityUtils.skipActivity(mContext, AppointListdetailsActivity.class, Integer.parseInt(value), "massage");
        } else if (body.event().equals("news")) {
            ActivityUtils.skipActivity(mContext, NewsDetailActivity.class, 0, "list", value);
        }
    }

    /** 0 text (and unknown custom events), then one kind per custom event; odd when sent. */
    private static int viewType(EMMessage message) {
        // indexOf gives -1 for an event not in EVENTS, so kind becomes 0 and the message uses a
        // text row. For a sent "news" message, the index is 2, kind is 3, and the type is 3*2+1 =
        // 7.
        int kind = message.getType() == EMMessage.Type.CUSTOM ? EVENTS.indexOf(((EMCustomMessageBody) message.getBody()).event()) + 1 : 0;
        return kind * 2 + (message.direct() == EMMessage.Direct.SEND ? 1 : 0);
    }

    private class MessageAdapter extends RecyclerView.Adapter<EaseChatRowViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return viewType(mMessages.get(position));
        }

        @Override
        public EaseChatRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Undoes viewType: for 7, 7 % 2 = 1 means sent, and 7 / 2 = 3 picks the news row.
            boolean send = viewType % 2 == 1;
            Context context = parent.getContext();
            EaseChatRow row;
            switch (viewType / 2) {
                case 1:
                    // "businessCard" uses its own holder in place of an EaseChatRow.
                    return ChatCardViewHolder.create(parent, send, ChatActivity.this);
                case 2:
                    row = new chatRowappoint(context, send);
                    break;
                case 3:
                    row = new chatRowNews(context, send);
                    break;
                case 4:
                    row = new chatRowEmployeeCard(context, send);
                    break;
                default:
                    // Kind 0 covers plain text and unknown custom events.
                    row = new TextRow(context, send);
            }
            return new EaseChatRowViewHolder(row, ChatActivity.this);
        }

        @Override
        public void onBindViewHolder(EaseChatRowViewHolder holder, int position) {
            // The holder sets up its row with this message.
            holder.setData(mMessages.get(position));
        }

        @Override
        public int getItemCount() {
            return mMessages == null ? 0 : mMessages.size();
        }
    }

    /** A text message, on the right when sent. */
    private static class TextRow extends EaseChatRow {
        private TextView txtContent;

        TextRow(Context context, boolean isSender) {
            super(context, isSender);
        }

        @Override
        protected void onInflateView() {
            inflater.inflate(R.layout.row_chat_text, this);
            // Sent rows align to the end of the line and received rows to the start.
            setGravity(showSenderType ? Gravity.END : Gravity.START);
        }

        @Override
        protected void onFindViewById() {
            txtContent = findViewById(R.id.txt_content);
        }

        @Override
        protected void onSetUpView() {
            // Unknown custom events reach this row too, so a body that is not text shows the
            // placeholder.
            txtContent.setText(message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "[暂不支持的消息]");
            // Opaque ARGB colours: green for sent messages, white for received.
            txtContent.setBackgroundColor(showSenderType ? 0xFF9EEA6A : 0xFFFFFFFF);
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
}
