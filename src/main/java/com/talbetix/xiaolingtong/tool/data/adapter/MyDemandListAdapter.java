/*
 * Lists the user's demands with avatar, title, content, price per unit, end date and a status
 * label, and opens DemandDetailActivity when a row is tapped. Callers append with addAll, replace
 * one entry with setupdate and remove one with setdelete; both of the last two match by id. The
 * type given at construction decides the detail screen's mode: "apply" opens it as "list", and any
 * other value opens it as "admin" after stamping the stored uid onto the entry.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.DemandDetailActivity;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.StringUtils;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyDemandListAdapter extends RecyclerView.Adapter<MyDemandListAdapter.ViewHolder>{
    private Activity mActivity;
    private List<DemandBean.ItemsBean> mList;
    private String type;

    public MyDemandListAdapter( Activity c ,String type){
        this.mActivity = c;
        this.type = type;
        mList = new ArrayList<>();
    }

    public void addAll(List<DemandBean.ItemsBean> list){
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

    }


    /**
     * Replaces only the first entry with the same id and redraws that one row. With no match,
     * nothing changes.
     */
    public void setupdate(DemandBean.ItemsBean itemsBean){
        for (int i = 0; i < mList.size(); i++) {
            if (itemsBean.getId() == mList.get(i).getId()) {
                mList.set(i,itemsBean);
                notifyItemChanged(i);
                break;
            }
        }
    }
    /**
     * Removes the first entry with the same id. A full redraw, rather than notifyItemRemoved, is
     * needed because click listeners keep the position from bind time, and that position would be
     * off by one for every later row.
     */
    public void setdelete(DemandBean.ItemsBean itemsBean){
        for (int i = 0; i < mList.size(); i++) {
            if (itemsBean.getId() == mList.get(i).getId()) {
                mList.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }
    public void clear(){
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyDemandListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.my_demand_item, parent , false);
        return new MyDemandListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyDemandListAdapter.ViewHolder holder, int position) {

        Glide.with(mActivity)
                .load(PublicUtils.getGlideImage(mList.get(position).getHead()))
                .centerCrop()
                .placeholder(R.mipmap.icon_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mImage);
        holder.mName.setText(mList.get(position).getTitle());
        holder.mContent.setText(mList.get(position).getContent());
        holder.mPrice.setText(StringUtils.moneyyuan(mList.get(position).getPrice() + ""));
        holder.mUnit.setText("元/" + mList.get(position).getUnit());
        // Shows the end time as a date only, formatted with 年, 月 and 日.
        holder.mTime.setText(DateUtils.getDateTime(mList.get(position).getEnd_time(), "yyyy年MM月dd日" ));
        // Status 1 gives "已完成" (done). Status 0 gives "已过期" (expired) when DateUtils.getdate
        // returns true for the end time formatted to the minute, else "进行中" (in progress). Any
        // other status also gives "进行中".
        holder.mStats.setText(mList.get(position).getStatus() == 1 ? "已完成" : (mList.get(position).getStatus() == 0 && DateUtils.getdate(DateUtils.getDateTime(mList.get(position).getEnd_time(),"yyyy-MM-dd HH:mm"),"yyyy-MM-dd HH:mm") ? "已过期" : "进行中" ));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!type.equals("apply")){
                    // Writes the stored uid into the list entry itself, so the entry stays changed
                    // for later taps and the uid is included in the JSON below.
                    mList.get(position).setUid(PreferenceUtil.getUid());
                }
                // The entry travels as a Gson JSON string, with "list" for the apply type and
                // "admin" otherwise.
                ActivityUtils.skipActivity(mActivity, DemandDetailActivity.class, 0,  type.equals("apply") ? "list" : "admin", new Gson().toJson(mList.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView mImage;
        private final TextView mName;
        private final TextView mContent;
        private final TextView mPrice;
        private final TextView mUnit;
        private final TextView mTime;
        private final TextView mStats;

        public ViewHolder(View view) {
            super(view);
            mImage = view.findViewById(R.id.user_image);
            mName = view.findViewById(R.id.txt_name);
            mContent = view.findViewById(R.id.txt_content);
            mPrice = view.findViewById(R.id.txt_price);
            mUnit = view.findViewById(R.id.txt_unit);
            mTime = view.findViewById(R.id.txt_time);
            mStats = view.findViewById(R.id.txt_stats);

        }
    }
}
