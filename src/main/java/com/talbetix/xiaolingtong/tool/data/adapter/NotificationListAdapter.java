/*
 * Shows notification entries, each of which carries its details as a JSON string that is parsed
 * into a Notification every time its row is bound. The row shows the sender name and avatar, the
 * demand title and the entry's own time. A tap opens DemandDetailActivity for the demand ID found
 * in that JSON, tagged "share".
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.DemandDetailActivity;
import com.talbetix.xiaolingtong.tool.data.bean.NotificationsBean;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {
    private Activity mActivity;
    private List<NotificationsBean.NotificationBean> mList;

    public NotificationListAdapter(Activity activity, List<NotificationsBean.NotificationBean> list) {
        mActivity = activity;
        // The caller's list is kept by reference and the adapter has no methods to change it, so
        // the caller edits that list and must notify the adapter itself.
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.notification_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The JSON is parsed again on every bind, because the parsed object is not cached
        // anywhere.
        Gson gson = new Gson();
        // final so that the click listener below can read the demand ID from this same parsed
        // object.
        final NotificationsBean.Notification notification = gson.fromJson(mList.get(position).getString(), NotificationsBean.Notification.class);
        holder.mName.setText(notification.getName());
        holder.mContent.setText(notification.getDemand_title());
        // The time comes from the outer entry, not from the JSON, and is formatted like
        // "2020-01-31 09:05".
        holder.mTime.setText(DateUtils.getDateTime(mList.get(position).getTime(), "yyyy-MM-dd HH:mm"));
        // Unlike the news rows, the avatar is not center-cropped; the logo shows while it loads.
        Glide.with(mActivity).load(PublicUtils.getGlideImage(notification.getHead())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_logo).into(holder.mHead);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the demand ID as the key value and "share" as the source tag.
                ActivityUtils.skipActivity(mActivity, DemandDetailActivity.class, notification.getDemand_id(),"share");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the four row views so binding does not repeat the lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mName;
        private final TextView mTime;
        private final TextView mContent;
        private final CircleImageView mHead;

        public ViewHolder(View itemView) {
            super(itemView);
            mHead=itemView.findViewById(R.id.head);
            mName = itemView.findViewById(R.id.name);
            mTime = itemView.findViewById(R.id.time);
            mContent = itemView.findViewById(R.id.content);
        }
    }
}
