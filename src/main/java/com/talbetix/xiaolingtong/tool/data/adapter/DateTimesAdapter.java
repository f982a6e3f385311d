/*
 * Shows bookable time slots for a day and lets the user pick one. A slot is unavailable when
 * DateUtils.getdate reports its date and time as true, or when its count equals the people limit.
 * Unavailable slots are drawn white with txt050 text, and tapping one only shows a toast. Picking
 * an open slot stores its position as index, passes the time string to the OnItemClick callback,
 * and redraws so that only that slot shows the red background.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.bean.DateTimeBean;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.hyphenate.easeui.OnItemClick;

import java.util.ArrayList;
import java.util.List;

public class DateTimesAdapter extends RecyclerView.Adapter<DateTimesAdapter.ViewHolder> {
    private Activity mActivity;
    private List<DateTimeBean> mList;
    private OnItemClick mOnItemClick;
    /**
     * Position of the selected row. addAll sets it to 999, which matches no row in lists shorter
     * than 1000, so new data starts with nothing selected.
     */
    private int index;
    /**
     * Capacity per slot. A slot counts as full only when its count is exactly equal to this value.
     */
    private int people;

    public DateTimesAdapter(Activity activity, int people, OnItemClick onItemClick) {
        mActivity = activity;
        this.mOnItemClick = onItemClick;
        this.people = people;
        mList = new ArrayList<>();
    }

    public void addAll(List<DateTimeBean> list) {
        if (list != null) {
            index = 999;
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }


    public List<DateTimeBean> getData() {
        return mList;
    }

    @NonNull
    @Override
    public DateTimesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.appoint_times_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DateTimesAdapter.ViewHolder holder, int position) {

        holder.txtTimes.setText(mList.get(position).getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Date and time are joined with a single space so the text fits the yyyy-MM-dd
                // HH:mm pattern. The time check runs before the capacity check, so a slot that
                // fails both shows the first message.
                if (DateUtils.getdate(mList.get(position).getDate() + " " + mList.get(position).getTime(), "yyyy-MM-dd HH:mm")) {
                    ToastUtil.show("已过可预约时间");
                    return;
                }
                if (mList.get(position).getCount() == people) {
                    ToastUtil.show("预约人数已满");
                    return;
                }
                // Selection changes only when a callback is set. Without one, a tap that passes
                // both checks leaves the list unchanged.
                if (mOnItemClick != null) {
                    index = position;
                    mOnItemClick.onObject(mList.get(position).getTime());
                    notifyDataSetChanged();
                }

            }
        });
        // The style uses the same two tests as the click handler, so the greyed look and the
        // refused tap always agree. The red highlight can only land on an open slot.
        if (mList.get(position).getCount() == people || DateUtils.getdate(mList.get(position).getDate() + " " + mList.get(position).getTime(), "yyyy-MM-dd HH:mm")) {
            holder.txtTimes.setBackgroundResource(R.color.white);
            holder.txtTimes.setTextColor(mActivity.getResources().getColor(R.color.txt050));
        } else {
            if (index == position) {
                holder.txtTimes.setBackgroundResource(R.drawable.red_bg_5);
                holder.txtTimes.setTextColor(mActivity.getResources().getColor(R.color.main_bg));
            } else {
                holder.txtTimes.setBackgroundResource(R.color.white);
                holder.txtTimes.setTextColor(mActivity.getResources().getColor(R.color.txt0));
            }
        }


    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtTimes;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTimes = itemView.findViewById(R.id.txt_times);

        }
    }


}
