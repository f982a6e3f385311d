/*
 * Lists the districts of one city by name and, on a tap, passes only the district name to the
 * registered OnClickItemlistener. This is the last level of the picker, so no child list is passed
 * on. The list is the caller's own reference, not a copy, so it must stay non-null, and any change
 * to it needs a notify call from the caller.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.bean.ChildrenBean;

import java.util.List;

public class SelectdistrictListAdapter extends RecyclerView.Adapter<SelectdistrictListAdapter.ViewHolder> {

    List<ChildrenBean> mList;
    private Activity mActivity;

    public SelectdistrictListAdapter(Activity context, List<ChildrenBean> list) {
        mActivity = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses layout_city_item, the same row layout as the province and city lists.
        return new SelectdistrictListAdapter.ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.layout_city_item, parent, false));

    }

    @SuppressLint("ResourceType")
    @SuppressWarnings("checkresult")
    @Override
    public void onBindViewHolder(@NonNull SelectdistrictListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.mName.setText(mList.get(position).getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setOnClickItemlistener has supplied a listener.
                if (mOnClickItemlistener != null) {
                    // The name is read at tap time from the position captured when the row was
                    // bound.
                    mOnClickItemlistener.onDiatrictItem(mList.get(position).getText());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts every entry, with no cap and no extra slot.
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mName;

        public ViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.name);
        }
    }

    public SelectdistrictListAdapter.OnClickItemlistener mOnClickItemlistener;

    public interface OnClickItemlistener {
        void onDiatrictItem(String name);
    }

    public void setOnClickItemlistener(SelectdistrictListAdapter.OnClickItemlistener onClickItemlistener) {
        mOnClickItemlistener = onClickItemlistener;
    }

}
