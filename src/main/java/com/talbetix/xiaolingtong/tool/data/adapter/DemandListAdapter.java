/*
 * Shows demand postings. Each row has the poster's avatar and name, a title, content, price with
 * unit, the deadline and remaining time, a suoView marker for non-zero type, and call and message
 * buttons. Rows can be appended with addAll, or the whole list can be swapped with showList or
 * hideList, which also set the isshow flag read through isIsshow. After a swap the adapter holds
 * the caller's list itself, so clear empties that list too. Tapping the row opens the detail
 * screen with the item as JSON, the phone button places a call, and the message button opens a
 * chat keyed by the poster's uid.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.DemandDetailActivity;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.talbetix.xiaolingtong.tool.section.chat.activity.ChatActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.PermissionUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.StringUtils;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

//需求

public class DemandListAdapter extends RecyclerView.Adapter<DemandListAdapter.ViewHolder> {
    private Activity mActivity;
    private List<DemandBean.ItemsBean> mList;
    /**
     * Set to true by showList and false by hideList; addAll and clear leave it unchanged.
     */
    private boolean isshow;

    public DemandListAdapter(Activity activity) {
        mActivity = activity;
        mList=new ArrayList<>();
    }

    /**
     * Appends a non-null list to the current one, which after a swap is the caller's list object.
     */
    public void addAll(List<DemandBean.ItemsBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }
    /**
     * Replaces the list reference instead of copying it, then redraws every row.
     */
    public void showList(List<DemandBean.ItemsBean> list){
        isshow=true;
        mList=list;
        notifyDataSetChanged();
    }
    public void hideList(List<DemandBean.ItemsBean> list){
        isshow=false;
        mList=list;
        notifyDataSetChanged();
    }
    public boolean isIsshow() {
        return isshow;
    }
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DemandListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.demand_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DemandListAdapter.ViewHolder holder, int position) {

        Glide.with(mActivity).load(PublicUtils.getGlideImage(mList.get(position).getHead())).centerCrop().placeholder(R.mipmap.icon_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mImage);
        holder.mName.setText(mList.get(position).getName());
        holder.mTitle.setText(mList.get(position).getTitle());
        holder.mContent.setText(mList.get(position).getContent());
        // The price is concatenated into a String before StringUtils.moneyyuan formats it. The
        // unit is prefixed with 元/, so a unit of 天 shows as 元/天.
        holder.mPrice.setText(StringUtils.moneyyuan(mList.get(position).getPrice() + ""));
        holder.mUnit.setText("元/" + mList.get(position).getUnit());
        // Shows end_time as a year-month-day date, followed by the remaining time that
        // DateUtils.getDemandTime derives from now and end_time. Both of those values are
        // formatted as yyyy-MM-dd HH:mm:ss so they are passed in the same form. Html.fromHtml
        // renders any markup in the resulting text.
        holder.mTime.setText(Html.fromHtml("截止时间：" + DateUtils.getDateTime(mList.get(position).getEnd_time(), "yyyy年MM月dd日") +
                "    剩余" + DateUtils.getDemandTime(DateUtils.getTimepresent("yyyy-MM-dd HH:mm:ss"), DateUtils.getDateTime(mList.get(position).getEnd_time(), "yyyy-MM-dd HH:mm:ss"))));
        // suoView is hidden for type 0 and shown for every other type.
        holder.suoView.setVisibility(mList.get(position).getType() == 0 ? View.GONE : View.VISIBLE);

        // The call button appears only when a phone number is present; a null or empty number
        // hides it.
        holder.mTel.setVisibility(!TextUtils.isEmpty(mList.get(position).getPhone()) ? View.VISIBLE : View.GONE);

        holder.mTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call intent starts only if PermissionUtils.checkPermission returns true for
                // CALL_PHONE; otherwise this handler starts nothing.
                if (PermissionUtils.checkPermission(mActivity, Manifest.permission.CALL_PHONE, "拨打电话")) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mList.get(position).getPhone()));
                    mActivity.startActivity(intent);
                }

            }
        });
        holder.mMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The uid string is both the chat target id and the key for the EaseUser. The chat
                // title uses its nickname when present and falls back to the user name otherwise.
                EaseUser easeUser = new EaseUser(mList.get(position).getUid() + "");
                ChatActivity.actionStart(mActivity, mList.get(position).getUid() + "", easeUser.getNickname() != null ? easeUser.getNickname() : easeUser.getUsername(), 1);

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives 0 as its numeric extra, the "list" tag and the whole
                // item as JSON.
                ActivityUtils.skipActivity(mActivity, DemandDetailActivity.class, 0, "list", new Gson().toJson(mList.get(position)));

            }
        });

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up all the row's views once per inflated row so that binding reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView mImage;
        private final TextView mName;
        private final TextView mTitle;
        private final TextView mContent;
        private final TextView mPrice;
        private final TextView mUnit;
        private final TextView mTime;
        private final ImageView mTel;
        private final ImageView mMsg;
        private final ImageView suoView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.user_image);
            mTitle = itemView.findViewById(R.id.txt_title);
            mName = itemView.findViewById(R.id.txt_name);
            mContent = itemView.findViewById(R.id.txt_content);
            mPrice = itemView.findViewById(R.id.txt_price);
            mUnit = itemView.findViewById(R.id.txt_unit);
            mTime = itemView.findViewById(R.id.txt_time);
            mTel = itemView.findViewById(R.id.click_tel);
            mMsg = itemView.findViewById(R.id.click_msg);
            suoView = itemView.findViewById(R.id.suo_view);

        }
    }

}
