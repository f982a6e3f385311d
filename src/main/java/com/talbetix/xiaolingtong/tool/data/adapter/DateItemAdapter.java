/*
 * Shows a plain list of strings, one per row in a single text view. The list belongs to the caller
 * and is held by reference. clear empties that same list and getData returns it, so outside
 * changes appear after the next notify.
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

import java.util.List;

public class DateItemAdapter extends RecyclerView.Adapter<DateItemAdapter.ViewHolder> {
    private Activity mActivity;
    private List<String> mList;

    public DateItemAdapter(Activity activity, List<String> list) {
        mActivity = activity;
        mList = list;
    }

    /**
     * Empties the shared list, which empties the caller's list too, and then redraws.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }


    public List<String> getData() {
        return mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.date_time_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.txtTimes.setText(mList.get(position));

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
