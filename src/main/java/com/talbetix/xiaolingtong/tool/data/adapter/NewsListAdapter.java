/*
 * Shows a list of news items in a RecyclerView, one news_item row per NewsBeans entry, with a tap
 * opening the detail screen. The adapter owns its list: addAll appends entries and clear empties
 * it, and both trigger a full refresh. Binding fills the title, the image through Glide, the
 * summary, author, city, view count, price and date, and hides the author and view count when they
 * are empty or zero. A tap serializes the tapped bean to JSON and hands it to NewsDetailActivity
 * along with the "list" tag.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.NewsDetailActivity;
import com.talbetix.xiaolingtong.tool.data.bean.NewsBeans;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {
    /**
     * Used to inflate rows, to scope Glide image loads and to start the detail screen.
     */
    private Activity mActivity;
    /**
     * Created empty in the constructor and changed only by addAll and clear, so callers never hold
     * a reference to it.
     */
    private List<NewsBeans> mList;

    public NewsListAdapter(Activity activity) {
        mActivity = activity;
        mList = new ArrayList<>();
    }

    /**
     * The parameter shadows the field, so this.mList is the target; new items are appended after
     * the current ones, and a null argument is ignored with no refresh.
     */
    public void addAll(List<NewsBeans> mList) {
        if (mList != null){
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * Call this before addAll to replace the contents rather than extend them.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the XML layout params resolve.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.news_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTitle.setText(mList.get(position).getTitle());
        // The icon passes through PublicUtils.getGlideImage first, the logo shows while loading,
        // and DiskCacheStrategy.ALL keeps both the source and the cropped image on disk.
        Glide.with(mActivity).load(PublicUtils.getGlideImage(mList.get(position).getIcon())).centerCrop().placeholder(R.mipmap.icon_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mImage);
        holder.mContent.setText(mList.get(position).getSummary());
        holder.mAuthor.setText(mList.get(position).getAuthor());
        // GONE rather than INVISIBLE, so an item with no author takes up no space in the row.
        holder.mAuthor.setVisibility(TextUtils.isEmpty(mList.get(position).getAuthor()) ? View.GONE : View.VISIBLE);
        holder.mCity.setText(PublicUtils.getCityName(mList.get(position).getCity()));
        // A count of 0 hides the field, and 15 shows "15".
        holder.txtView.setVisibility(mList.get(position).getViews() == 0 ? View.GONE : View.VISIBLE);
        // Appending "" turns the number into text; a bare int passed to setText would be read as a
        // string resource ID.
        holder.txtView.setText(mList.get(position).getViews() + "");
        // A null or empty price writes "", so a recycled row never keeps the price of an earlier
        // item.
        holder.mPrice.setText(!TextUtils.isEmpty(mList.get(position).getPrice()) ? (mList.get(position).getPrice() + "") : "");
        holder.mTime.setText(DateUtils.getDateTime(mList.get(position).getTime(), "yyyy.MM.dd"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean travels as a JSON string, so the detail screen needs no further
                // lookup to show it; position is the one captured when this row was bound.
                ActivityUtils.skipActivity(mActivity, NewsDetailActivity.class, 0, "list", new Gson().toJson(mList.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the child views once per inflated row, so that rebinding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mContent;
        private final TextView mTitle;
        private final TextView mPrice;
        private final TextView mCity;
        private final TextView mTime;
        private final TextView mAuthor;
        private final CircleImageView mImage;
        private final TextView txtView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.news_title);
            mContent = itemView.findViewById(R.id.news_content);
            mImage = itemView.findViewById(R.id.news_image);
            mAuthor = itemView.findViewById(R.id.txt_author);
            mCity = itemView.findViewById(R.id.txt_city);
            mPrice = itemView.findViewById(R.id.txt_price);
            mTime = itemView.findViewById(R.id.txt_time);
            txtView = itemView.findViewById(R.id.txt_view);
        }
    }
}
