/*
 * Shows a list of fan entries as avatar images only: each row loads the entry's head image through
 * Glide into an ImageView, with a circle option applied and the app logo as placeholder. The
 * adapter renders the caller's list directly and has no methods of its own to change it.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.bean.EmployeelikeBean;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;

import java.util.List;

public class EmployeelikecardAdapter extends RecyclerView.Adapter<EmployeelikecardAdapter.ViewHolder>{
    private Activity mActivity;
    /**
     * The caller's list object itself, not a copy. It must be non-null because getItemCount reads
     * its size, and the caller must notify the adapter after changing it.
     */
    private List<EmployeelikeBean.FansBean> mList;

    public EmployeelikecardAdapter( Activity activity ,List<EmployeelikeBean.FansBean> list ){
        this.mActivity = activity; mList = list;
    }



    @NonNull
    @Override
    public EmployeelikecardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.follow_list_item, parent , false);
        return new EmployeelikecardAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmployeelikecardAdapter.ViewHolder holder, int position) {
        // A null entry still counts as a row in getItemCount, but it gets no image or click
        // listener bound.
        if (mList.get(position) != null) {
            // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed image in
            // the disk cache. The placeholder shows the logo until the load completes.
            Glide.with(mActivity)
                    .load( PublicUtils.getGlideImage(mList.get(position).getHead()))
                    .apply(PublicUtils.ImageCircle(2))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_logo)
                    .into(holder.followImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on an item are consumed without any action
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView followImage;
        public ViewHolder(View view ) {
            super(view);
            followImage = view.findViewById(R.id.follow_image);
        }
    }
}
