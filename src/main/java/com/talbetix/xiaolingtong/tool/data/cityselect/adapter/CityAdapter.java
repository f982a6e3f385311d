/*
 * Shows a list of CityInfoModel entries as one text row per city and highlights a single row.
 * Every row uses item_layout_normal and a NormalHolder. Binding sets the city name, compares the
 * row index with mPosition to pick the gray50 or main_bg background, and wires a click that hands
 * the model and its index to the item listener. Callers move the highlight through setmPosition.
 */
package com.talbetix.xiaolingtong.tool.data.cityselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.cityselect.callback.OnItemClickListener;
import com.talbetix.xiaolingtong.tool.data.cityselect.callback.OnLocationListener;
import com.talbetix.xiaolingtong.tool.data.cityselect.model.CityInfoModel;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.BaseViewHolder> {

    private List<CityInfoModel> mDatas;
    private Context mContext;
    private OnItemClickListener itemClickListener;
    private OnLocationListener locationListener;
    /**
     * Index of the highlighted row. It starts at 0, so the first city shows as highlighted until
     * setmPosition is called.
     */
    private int mPosition;

    public CityAdapter(Context context, List<CityInfoModel> list) {
        this.mDatas = list;
        this.mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_layout_normal, viewGroup, false);
        return new NormalHolder(v);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {
        final CityInfoModel model = mDatas.get(position);

        // The cast holds because onCreateViewHolder returns a NormalHolder whatever view type is
        // asked for.
        NormalHolder holder = (NormalHolder) viewHolder;
        holder.tvContent.setText(model.getCityName());
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(mDatas.get(position), position);
                    // Runs after the listener returns, so a listener that calls
                    // setmPosition(position) sees every row rebound and the gray50 background move
                    // to the clicked row. With no listener set, a click does nothing.
                    notifyDataSetChanged();
                }

            }
        });
        if (position == getmPosition()){
            holder.tvContent.setBackgroundColor(mContext.getResources().getColor(R.color.gray50));
        }else {
            holder.tvContent.setBackgroundColor(mContext.getResources().getColor(R.color.main_bg));
        }
    }

    public int getmPosition(){
        return mPosition;
    }

    public void setmPosition(int position){
        this.mPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        if (mDatas != null) {
            return mDatas.size();
        } else {
            return 0;
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLocationListener(OnLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class NormalHolder extends BaseViewHolder {
        TextView tvContent;

        public NormalHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_city);
        }
    }
}
