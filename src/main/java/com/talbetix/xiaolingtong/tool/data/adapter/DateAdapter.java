/*
 * Shows a list of dates with their weekdays and marks one as selected. The selection is tracked by
 * index, which starts at 0, so the first date is highlighted before any tap. A tap records the new
 * index, reports the bean to the listener, and then redraws every row so the old highlight clears
 * and the new one appears.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.bean.DateBean;

import java.util.List;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.ViewHolder> {
    private List<DateBean> mList;
    private Context context;
    /**
     * Position of the highlighted row. It changes only on a tap while a listener is set.
     */
    private int index = 0;
    public onItemclickListener mOnItemclickListener;

    public DateAdapter(Context mContext, List<DateBean> list) {
        context = mContext;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.date_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtDate.setText(mList.get(position).getTime());
        holder.txtweek.setText(mList.get(position).getWeek());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the index stays the same, so the tap still redraws the list
                // but the highlight does not move.
                if (mOnItemclickListener != null) {
                    index = position;
                    mOnItemclickListener.onItemclick(mList.get(position));
                }
                notifyDataSetChanged();

            }
        });
        // The selected row gets txt0 text and a visible marker view. All other rows get txtc8
        // text, and their marker is set to GONE so it takes no layout space.
        if (position == index) {
            holder.txtDate.setTextColor(context.getResources().getColor(R.color.txt0));
            holder.txtweek.setTextColor(context.getResources().getColor(R.color.txt0));
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.txtDate.setTextColor(context.getResources().getColor(R.color.txtc8));
            holder.txtweek.setTextColor(context.getResources().getColor(R.color.txtc8));
            holder.view.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtDate;
        TextView txtweek;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txt_date);
            txtweek = itemView.findViewById(R.id.txt_week);
            view = itemView.findViewById(R.id.view);
        }
    }

    public void setOnItemclickListener(onItemclickListener onItemclickListener) {
        mOnItemclickListener = onItemclickListener;
    }

    public interface onItemclickListener {
        void onItemclick(DateBean dateBean);
    }
}
