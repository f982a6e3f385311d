/*
 * Lists appointments with name, formatted time, phone, an optional address and a status text.
 * Tapping a row opens the details screen with the index given to the constructor and that row's
 * bean. notify(id) marks matching appointments as cancelled and refreshes only those rows.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.AppointListdetailsActivity;
import com.talbetix.xiaolingtong.tool.data.bean.AppointsBean;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称    预约列表
 * 功能    为预约列表的每一个条目
 */
public class AppointListAdapter extends RecyclerView.Adapter<AppointListAdapter.ViewHolder> {

    private Activity mActivity;
    private List<AppointsBean> mList;
    /**
     * Given by the creator and passed to the details screen as a string.
     */
    private int index;

    public AppointListAdapter(Activity activity, int index) {
        this.mActivity = activity;
        this.index = index;
        mList = new ArrayList<>();
    }

    //添加一堆数据
    public void addAll(List<AppointsBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Checks every item, so duplicate ids are all marked cancelled.
     */
    public void notify(int id) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getId() == id) {
                mList.get(i).setCancelled(true);
                notifyItemChanged(i);
            }
        }

    }

    //清空所有数据
    public void clear() {
        // Only empties the list. Nothing is refreshed here.
        mList.clear();

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.appoint_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        holder.mName.setText(mList.get(position).getName());
        holder.mTime.setText(DateUtils.getDateTime(mList.get(position).getTime(), "yyyy-MM-dd HH:mm"));
        // The address row is hidden when the address is null or empty.
        holder.linAddress.setVisibility(TextUtils.isEmpty(mList.get(position).getAddress()) ? View.GONE : View.VISIBLE);
        holder.mAddress.setText(mList.get(position).getAddress());
        holder.mPhone.setText(mList.get(position).getPhone());
        // Cancelled takes priority and shows "已取消". Otherwise, if DateUtils.getdate returns true
        // for the formatted time, it shows "已结束". Otherwise the text is blank.
        holder.txtStats.setText(mList.get(position).isCancelled() ? "已取消" : DateUtils.getdate(DateUtils.getDateTime(mList.get(position).getTime(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm") ? "已结束" : "");


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index + "" turns the int into the string that actionStart expects.
                AppointListdetailsActivity.actionStart(mActivity, index + "", mList.get(position));

            }
        });

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mName;
        private final TextView mTime;
        private final TextView mAddress;
        private final TextView mPhone;
        private final TextView txtStats;
        private final LinearLayout linAddress;

        public ViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.name);
            mTime = view.findViewById(R.id.time);
            mAddress = view.findViewById(R.id.address);
            mPhone = view.findViewById(R.id.phone);
            txtStats = view.findViewById(R.id.txt_stats);
            linAddress = view.findViewById(R.id.lin_address);
        }
    }
}
