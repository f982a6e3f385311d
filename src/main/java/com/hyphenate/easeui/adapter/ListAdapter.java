/*
 * Displays a list of strings as RecyclerView rows inflated from setting_item, one row per element,
 * and reports a tapped row's string to an OnButtonClick. The list is held by reference, so the row
 * count and the tapped text follow its current contents. Changes to the list still need an adapter
 * notify before they are redrawn.
 */
package com.hyphenate.easeui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.OnButtonClick;
import com.hyphenate.easeui.R;

import java.util.List;

/*
 页面   ：ListAdapter
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    private Activity mActivity;
    private OnButtonClick mOnButtonClick;
    private List<String> mList;

    public ListAdapter(Activity activity, List<String> list, OnButtonClick onButtonClick) {
        mActivity = activity;
        mList = list;
        mOnButtonClick = onButtonClick;

    }

    @Override
    public ListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.setting_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The click handler captures the bound position i and reads mList at click time, so it
        // reports whatever string sits at that index when the row is tapped.
        viewHolder.mTxt_name.setText(mList.get(i));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnButtonClick != null) {
                    mOnButtonClick.onName(mList.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTxt_name;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxt_name = itemView.findViewById(R.id.txt_name);
        }
    }

}
