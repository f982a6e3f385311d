/*
 * Shows purchased-news records in the same news_item row layout as the plain news list. Each
 * record is a NewsPay.NewsBean wrapper: the display fields come from its nested getNews() object,
 * while the date comes from the wrapper itself. addAll appends and clear empties the adapter-owned
 * list, and each call refreshes the whole view. On a tap the nested news is copied into a
 * NewsBeans, so NewsDetailActivity receives the same JSON type it gets from the plain list,
 * together with the item's link type.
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
import com.talbetix.xiaolingtong.tool.data.bean.NewsPay;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsPayAdapter extends RecyclerView.Adapter<NewsPayAdapter.ViewHolder> {
    private Activity mActivity;
    /**
     * Binding calls getNews() on every entry, so each wrapper is expected to carry a nested news
     * object.
     */
    private List<NewsPay.NewsBean> mList;

    public NewsPayAdapter(Activity activity) {
        mActivity = activity;
        mList = new ArrayList<>();
    }

    /**
     * Null input is ignored; otherwise the items are appended, with the parameter shadowing the
     * field, and the whole list is redrawn.
     */
    public void addAll(List<NewsPay.NewsBean> mList) {
        if (mList != null) {
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * Use this together with addAll to reload the list from scratch.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the plain news row layout, so the holder below looks up the same view IDs.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.news_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The image comes from the nested news icon, with the same crop, placeholder and disk
        // caching as the plain list.
        Glide.with(mActivity).load(PublicUtils.getGlideImage(mList.get(position).getNews().getIcon())).centerCrop().placeholder(R.mipmap.icon_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mImage);
        holder.mTitle.setText(mList.get(position).getNews().getTitle());
        holder.mContent.setText(mList.get(position).getNews().getSummary());
        holder.mAuthor.setText(mList.get(position).getNews().getAuthor());
        // The author is collapsed when empty, so the row closes the gap.
        holder.mAuthor.setVisibility(TextUtils.isEmpty(mList.get(position).getNews().getAuthor()) ? View.GONE : View.VISIBLE);
        holder.mCity.setText(PublicUtils.getCityName(mList.get(position).getNews().getCity()));
        // The views field is hidden only when the count is exactly 0.
        holder.txtView.setVisibility(mList.get(position).getNews().getViews() == 0 ? View.GONE : View.VISIBLE);
        // Concatenating with "" makes the count text; a plain int would be taken as a resource ID.
        holder.txtView.setText(mList.get(position).getNews().getViews() + "");
        // Falls back to "" so a recycled row does not show a stale price.
        holder.mPrice.setText(!TextUtils.isEmpty(mList.get(position).getNews().getPrice()) ? (mList.get(position).getNews().getPrice() + "") : "");
        // The date is read from the wrapper's getTime(), not from the nested news.
        holder.mTime.setText(DateUtils.getDateTime(mList.get(position).getTime(), "yyyy.MM.dd"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the fields set below are copied into the new bean; the others NewsBeans
                // has, such as city, views, price and time, stay at the bean's defaults in what
                // the detail screen receives.
                NewsBeans newsBeans = new NewsBeans();
                newsBeans.setId(mList.get(position).getNews().getId());
                newsBeans.setType(mList.get(position).getNews().getType());
                newsBeans.setTitle(mList.get(position).getNews().getTitle());
                newsBeans.setSummary(mList.get(position).getNews().getSummary());
                newsBeans.setIcon(mList.get(position).getNews().getIcon());
                newsBeans.setLink(mList.get(position).getNews().getLink());
                newsBeans.setLink_type(mList.get(position).getNews().getLink_type());
                newsBeans.setFee(mList.get(position).getNews().getFee());
                newsBeans.setFree_percent(mList.get(position).getNews().getFree_percent());
                newsBeans.setAuthor(mList.get(position).getNews().getAuthor());
                // The third argument is the item's link type, with "" substituted when it is null
                // or empty; the plain list passes a fixed "list" here instead.
                ActivityUtils.skipActivity(mActivity, NewsDetailActivity.class, 0, TextUtils.isEmpty(mList.get(position).getNews().getLink_type()) ? "" : mList.get(position).getNews().getLink_type(), new Gson().toJson(newsBeans));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's child views once at creation, so rebinding needs no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView mImage;
        private final TextView mTitle;
        private final TextView mContent;
        private final TextView mAuthor;
        private final TextView mCity;
        private final TextView mPrice;
        private final TextView mTime;
        private final TextView txtView;

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.news_image);
            mTitle = itemView.findViewById(R.id.news_title);
            mContent = itemView.findViewById(R.id.news_content);
            mAuthor = itemView.findViewById(R.id.txt_author);
            mCity = itemView.findViewById(R.id.txt_city);
            mPrice = itemView.findViewById(R.id.txt_price);
            mTime = itemView.findViewById(R.id.txt_time);
            txtView = itemView.findViewById(R.id.txt_view);
        }
    }
}
