/*
 * Shows city search results and highlights the current keyword inside each result's city and text
 * fields. Results accumulate through addAll until clear empties them. setKeyword only stores the
 * keyword, so it takes effect on the next bind, such as the redraw that addAll triggers. A tap on
 * either text view is forwarded, with the row's bean, to a single optional listener.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.bean.CitySeachBean;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;

import java.util.ArrayList;
import java.util.List;

public class CitySeachListAdapter extends RecyclerView.Adapter<CitySeachListAdapter.ViewHolder> {
    public OnClickItemlistener mOnClickItemlistener;
    private Activity mActivity;
    private List<CitySeachBean> mList;
    private String mKeyword;


    public CitySeachListAdapter(Activity activity){
        mActivity=activity;
        mList=new ArrayList<>();
    }


    /**
     * A null list is ignored; otherwise the items are appended to what is already shown rather
     * than replacing it.
     */
    public void addAll(List<CitySeachBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * This does not redraw, so call it before addAll or refresh the adapter for the new highlight
     * to appear.
     */
    public void setKeyword(String keyword) {
        mKeyword=keyword;
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.layout_seach_city_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // matcherSearchText may return null. Each of the two fields falls back to its plain string
        // independently when that happens.
        SpannableString matcherCity=PublicUtils.matcherSearchText(mActivity,mList.get(position).getCity(),mKeyword);
        SpannableString matcherText=PublicUtils.matcherSearchText(mActivity,mList.get(position).getText(),mKeyword);
        if (matcherCity!=null){
            holder.mName.setText(matcherCity);
        }else{
            holder.mName.setText(mList.get(position).getCity());
        }
        if (matcherText!=null){
            holder.cityName.setText(matcherText);
        }else{
            holder.cityName.setText(mList.get(position).getText());
        }
        // Both text views report the same bean. The row container itself gets no click handler
        // here.
        holder.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickItemlistener!=null){
                    mOnClickItemlistener.onItem(mList.get(position));
                }
            }
        });
        holder. cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickItemlistener!=null){
                    mOnClickItemlistener.onItem(mList.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mName;
        private final TextView cityName;

        public ViewHolder(@NonNull View view) {
            super(view);
            mName=view.findViewById(R.id.name);
            cityName=view.findViewById(R.id.city_name);
        }
    }


    public void setOnClickItemlistener(OnClickItemlistener onClickItemlistener) {
        mOnClickItemlistener = onClickItemlistener;
    }

    /**
     * Callback that receives the tapped result; while none is set, taps do nothing.
     */
    public interface OnClickItemlistener {
        void onItem(CitySeachBean typeBean);
    }
}
