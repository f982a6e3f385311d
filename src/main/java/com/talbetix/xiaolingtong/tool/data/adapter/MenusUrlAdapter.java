/*
 * Shows image URLs as thumbnails with rounded corners. Tapping one opens ShowImageVideoActivity
 * with the whole list and the tapped index. The list is filled by addAll and emptied by clear, and
 * each call redraws all rows.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.ShowImageVideoActivity;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;

import java.util.ArrayList;
import java.util.List;

public class MenusUrlAdapter extends RecyclerView.Adapter<MenusUrlAdapter.ViewHolder>{
    private Activity mActivity;
    /**
     * Image URLs in display order; an entry's index is the position sent to the viewer.
     */
    private List<String> mList;

    public MenusUrlAdapter(Activity c){
        this.mActivity = c;
        mList = new ArrayList<>();
    }

    public void addAll(List<String> list){
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear(){
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MenusUrlAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.menus_url_item, parent , false);
        return new MenusUrlAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RoundedCorners takes its radius in pixels, so the corner size does not scale with screen
        // density.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
        Glide.with(mActivity)
                .load(PublicUtils.getGlideImage(mList.get(position)))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).placeholder(R.mipmap.icon_logo)
                .into(holder.mUrl);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bind-time position, passed as a string. This stays correct because
                // every change to mList goes through addAll or clear, which redraw all rows. The
                // adapter's own list is handed over and no copy is made here.
                ShowImageVideoActivity.actionStart(mActivity,mList,position + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mUrl;

        public ViewHolder(View view) {
            super(view);
            mUrl = view.findViewById(R.id.menu_url);
        }
    }
}
