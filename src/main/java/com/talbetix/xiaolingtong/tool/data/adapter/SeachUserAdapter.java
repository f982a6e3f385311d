/*
 * Lists user search results. Each row shows an avatar loaded through Glide, a name with the
 * current keyword highlighted, and a tap target that opens a card screen. Callers fill the list
 * with addAll and clear, and set the keyword with setKeyword before rows are bound. When the
 * adapter is built with type "seach" it shows at most three rows, even if more are stored. A tap
 * on the user's own entry, matched against the logged-in chat user, opens UserCardActivity; a tap
 * on any other entry opens CarddetailsActivity with that uid.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.CarddetailsActivity;
import com.talbetix.xiaolingtong.tool.data.activity.UserCardActivity;
import com.talbetix.xiaolingtong.tool.data.bean.UserSeachBean;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SeachUserAdapter extends RecyclerView.Adapter<SeachUserAdapter.ViewHolder> {

    /**
     * Starts empty so that binding never passes a null keyword to the highlighter before
     * setKeyword is called.
     */
    private String mKeyword ="";
    /**
     * Must not be null, because getItemCount calls equals on it; only the value "seach" changes
     * how many rows are shown.
     */
    private String type;
    List<UserSeachBean.CardsBean> mList;
    private Activity mActivity;

    public SeachUserAdapter(Activity context, String type) {
        mActivity = context;
        this.type = type;
        mList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, keeps duplicate entries and ignores a null list.
     */
    public void addAll(List<UserSeachBean.CardsBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }
    /**
     * Does not notify the adapter, so the new keyword shows only on rows bound after this call.
     */
    public void setKeyword(String keyword){
        this.mKeyword=keyword;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.seach_user_item, parent, false));

    }

    @SuppressLint("ResourceType")
    @SuppressWarnings("checkresult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        Glide.with(mActivity).load(PublicUtils.getGlideImage(mList.get(position).getHead())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_logo).centerCrop().into(holder.mHead);
        // An empty or null name falls back to the uid as text; for example, uid 1024 gives "1024".
        String highlightName = !TextUtils.isEmpty(mList.get(position).getName()) ? mList.get(position).getName() : "" + mList.get(position).getUid();
        CharSequence text = PublicUtils.matcherSearchText(mActivity, highlightName, mKeyword);
        // If matcherSearchText returns null, the uid text is shown instead of the highlighted
        // name.
        holder.mName.setText(text == null ? "" + mList.get(position).getUid() : text);

        holder.clickopencard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The uid is turned into a string with + "" so it can be compared with the chat
                // login id; a match means the row is the user's own entry.
                if (EMClient.getInstance().getCurrentUser().equals(mList.get(position).getUid()+ "")) {
                    ActivityUtils.skipActivity(mActivity, UserCardActivity.class);
                } else {
                    ActivityUtils.skipActivity(mActivity, CarddetailsActivity.class, mList.get(position).getUid(), "seach");
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // With type "seach" and five stored results this returns 3; with any other type it returns
        // 5.
        return type.equals("seach") && mList.size() > 3 ? 3 : mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView mHead;
        private final TextView mName;
        private final TextView clickopencard;

        public ViewHolder(View view) {
            super(view);
            mHead = view.findViewById(R.id.head);
            mName = view.findViewById(R.id.name);
            clickopencard = view.findViewById(R.id.click_open_card);
        }
    }
}
