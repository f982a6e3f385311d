/*
 * Lists provinces by name. On a tap it passes that province's city list and its name to the
 * registered OnClickItemlistener. The city list has the type that SelectcityListAdapter takes, so
 * it can feed the next level of the picker. The list is the caller's own reference, not a copy, so
 * it must stay non-null, and changes to it need a notify call from the caller.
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
import com.talbetix.xiaolingtong.tool.data.bean.ChildrenBeanX;
import com.talbetix.xiaolingtong.tool.data.bean.CityBean;

import java.util.List;

public class SelectprovinceListAdapter extends RecyclerView.Adapter<SelectprovinceListAdapter.ViewHolder> {

    List<CityBean> mList;
    private Activity mActivity;

    public SelectprovinceListAdapter(Activity context, List<CityBean> list) {
        mActivity = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses layout_city_item, the same row layout as the city and district lists.
        return new SelectprovinceListAdapter.ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.layout_city_item, parent, false));

    }

    @SuppressLint("ResourceType")
    @SuppressWarnings("checkresult")
    @Override
    public void onBindViewHolder(@NonNull SelectprovinceListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.mName.setText(mList.get(position).getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setOnClickItemlistener has supplied a listener.
                if (mOnClickItemlistener != null) {
                    // The province is read at tap time from the position captured when the row was
                    // bound.
                    mOnClickItemlistener.onProvinceItem(mList.get(position).getChildren(), mList.get(position).getText());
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

    public SelectprovinceListAdapter.OnClickItemlistener mOnClickItemlistener;

    public interface OnClickItemlistener {
        void onProvinceItem(List<ChildrenBeanX> list, String name);
    }

    public void setOnClickItemlistener(SelectprovinceListAdapter.OnClickItemlistener onClickItemlistener) {
        mOnClickItemlistener = onClickItemlistener;
    }

}
