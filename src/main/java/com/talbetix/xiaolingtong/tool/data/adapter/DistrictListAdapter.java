/*
 * Shows a list of district names and reports the tapped ChildrenBean to a listener. The adapter
 * owns its list, which starts empty and is filled with addAll and emptied with clear. Each row
 * shows only the bean's text.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.bean.ChildrenBean;

import java.util.ArrayList;
import java.util.List;

public class DistrictListAdapter extends RecyclerView.Adapter<DistrictListAdapter.ViewHolder> {

    private Activity mActivity;
    /**
     * Created empty by the adapter itself, so rows exist only after addAll.
     */
    List<ChildrenBean> mList;
    /**
     * May be set directly or through setOnClickItemlistener; while it is null, taps are ignored.
     */
    public OnClickItemlistener mOnClickItemlistener;

    public DistrictListAdapter(Activity activity) {
        this.mActivity = activity;
        mList = new ArrayList<>();
    }

    /**
     * Null input is ignored; otherwise the rows are appended and the whole list is redrawn.
     */
    public void addAll(List<ChildrenBean> beanList) {
        if (beanList != null) {
            mList.addAll(beanList);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_city_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mName.setText(mList.get(position).getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the full bean for this row, not just its display text.
                if (mOnClickItemlistener != null)
                    mOnClickItemlistener.onItem(mList.get(position));
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mName;

        public ViewHolder(View itemView) {
            super(itemView);
            // 获取组件
            mName = itemView.findViewById(R.id.name);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Callback for a tapped district row.
     */
    public interface OnClickItemlistener {
        void onItem(ChildrenBean childrenBean);
    }

    public void setOnClickItemlistener(OnClickItemlistener mOnClickItemlistener) {
        this.mOnClickItemlistener = mOnClickItemlistener;
    }
}
