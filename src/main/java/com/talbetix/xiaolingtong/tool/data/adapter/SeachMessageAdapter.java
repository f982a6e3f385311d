/*
 * Shows chat messages that matched a search, one row per EMMessage, using the message owner's
 * nickname and avatar. When type is "all", every user's messages are folded into that user's first
 * row: later rows from the same user are sized to zero, and a user with several matches shows the
 * count and opens SeachUserMessageActivity. Otherwise the row shows the text with the keyword
 * highlighted and a tap opens ChatActivity. The per-user count is written to each message's "num"
 * attribute while binding and read back when the row is tapped, so a row must be bound before its
 * click can route correctly.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.SeachUserMessageActivity;
import com.talbetix.xiaolingtong.tool.section.chat.activity.ChatActivity;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.CircleImageView;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SeachMessageAdapter extends RecyclerView.Adapter<SeachMessageAdapter.ViewHolder> {
    private Activity mActivity;
    private List<EMMessage> mList;
    public onItemclickListener mOnItemclickListener;
    /**
     * keyword starts as "" and is used for highlighting; type is compared with "all" in every
     * bind, so it must not be null.
     */
    private String keyword = "", type;

    public SeachMessageAdapter(Activity activity, String type) {
        mActivity = activity;
        this.type = type;
        mList = new ArrayList<>();
    }

    public void addAll(List<EMMessage> mList) {
        if (mList != null) {
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * This does not refresh the list, so set it before addAll, or the new keyword shows only on
     * rows bound later.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.seach_message_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        System.out.println("aaa:" + mList.get(position).getUserName());
        // In the "all" view only the first message of each user is shown
        boolean shown = true;
        // Any earlier index with the same user name hides this row; for users [A, B, A], position
        // 2 is hidden and positions 0 and 1 are shown.
        for (int i = 0; i < mList.size(); i++) {
            if (i < position && type.equals("all") && mList.get(i).getUserName().equals(mList.get(position).getUserName())) {
                shown = false;
            }
        }
        // Hidden rows still count in getItemCount; they are only collapsed to zero size.
        setVisibility(shown, holder.item);
        if (mList.get(position).getType() == EMMessage.Type.TXT) {


            // s counts every message in the list from this row's user, including this one; for [A,
            // B, A], position 0 gets 2.
            int s = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(position).getUserName().equals(mList.get(i).getUserName())) {
                    s++;
                }
            }
            // The count is stored on the message itself, so the click handler can read it after
            // binding.
            mList.get(position).setAttribute("num", s);
            // Only in "all" mode does a user with more than one match get the count label;
            // otherwise the matched message text is shown.
            if (s > 1 && type.equals("all")) {
                holder.content.setText(s + "条相关的聊天记录");
            } else {
                EMTextMessageBody message = (EMTextMessageBody) mList.get(position).getBody();
                // When matcherSearchText returns null, the plain message text is shown instead.
                SpannableString spannableString = PublicUtils.matcherSearchText(mActivity, message.getMessage(), keyword);
                if (spannableString != null) {
                    holder.content.setText(spannableString);
                } else {
                    holder.content.setText(message.getMessage());
                }
            }

        }
        // Custom messages use the same per-user count; without grouping, only the "news" event
        // writes a fixed label.
        if (mList.get(position).getType() == EMMessage.Type.CUSTOM) {
            int s = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(position).getUserName().equals(mList.get(i).getUserName())) {
                    s++;
                }
            }
            mList.get(position).setAttribute("num", s);
            if (s > 1 && type.equals("all")) {
                holder.content.setText(s + "条相关的聊天记录");
            } else {
                EMCustomMessageBody message = (EMCustomMessageBody) mList.get(position).getBody();
                if (message.event().equals("news")) {
                    holder.content.setText("[招标信息]");
                }
            }
        }

        // Falls back to the raw user name when there is no user record or no nickname.
        EaseUser user = EaseUserUtils.getUserInfo(mList.get(position).getUserName());
        if (user == null || user.getNickname() == null) {
            holder.nick.setText(mList.get(position).getUserName());
        } else {
            holder.nick.setText(user.getNickname());
        }

        holder.time.setText(EaseDateUtils.getTimestampString(mActivity, new Date(mList.get(position).getMsgTime())));
        EaseUserUtils.setUserAvatar(mActivity, mList.get(position).getUserName(), holder.head);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (mList.get(position).getIntAttribute("num") > 1 && type.equals("all")) {
                        // Passes the displayed nickname and the current keyword so the per-user
                        // screen can search again.
                        SeachUserMessageActivity.actionStart(mActivity, mList.get(position).getUserName(), holder.nick.getText().toString().trim(), keyword);
                    } else {
                        ChatActivity.actionStart(mActivity, mList.get(position).getUserName(), holder.nick.getText().toString().trim(), 1);
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    ChatActivity.actionStart(mActivity, mList.get(position).getUserName(), holder.nick.getText().toString().trim(), 1);
                }

            }
        });
    }

    /**
     * Shown: MATCH_PARENT wide, WRAP_CONTENT high. The new params replace the view's current ones
     * whether it is shown or hidden.
     */
    public void setVisibility(boolean isVisibleable, View view) {
        RecyclerView.LayoutParams param= new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
        if (isVisibleable) {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            // A hidden row gets 0×0 params plus GONE, so it occupies no space in the list.
            param.height = 0;
            param.width = 0;
            view.setVisibility(View.GONE);
        }
        view.setLayoutParams(param);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * item is the view that setVisibility shows or collapses for grouping.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView head;
        TextView nick;
        TextView content;
        TextView time;
        ConstraintLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            nick = itemView.findViewById(R.id.nick);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            item = itemView.findViewById(R.id.item);
        }
    }

    public void setOnItemclickListener(onItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }

    /**
     * Callback type for a tapped message; setOnItemclickListener stores it in the public field.
     */
    public interface onItemclickListener {
        void onItemclick(EMMessage message);
    }
}
