/*
 * Shows the comments left by fans, each with an avatar, a nickname and the comment text. Rows
 * whose comment is empty are collapsed to zero size rather than removed, so the list size stays
 * the same while those rows take no space. The adapter keeps the caller's list by reference and
 * has no methods to change it.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.bean.EmployeelikeBean;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.List;

public class EmployeelikeListAdapter extends RecyclerView.Adapter<EmployeelikeListAdapter.ViewHolder> {

    private Activity mActivity;
    private List<EmployeelikeBean.FansBean> mList;

    public EmployeelikeListAdapter(Activity activity, List<EmployeelikeBean.FansBean> list) {
        this.mActivity = activity;
        this.mList = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.comment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry is skipped without binding any view.
        if (mList.get(position) != null) {
            // Rows without a comment are collapsed before their content is filled in.
            setVisibility(!TextUtils.isEmpty(mList.get(position).getComment()), holder.conItem);
            Glide.with(mActivity).load(PublicUtils.getGlideImage(mList.get(position).getHead())).apply(PublicUtils.ImageCircle(2)).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_logo).into(holder.head);
            // When the nickname is empty, the numeric uid is shown in its place.
            holder.name.setText(TextUtils.isEmpty(mList.get(position).getNick()) ? mList.get(position).getUid() + "" : mList.get(position).getNick());
            holder.content.setText(mList.get(position).getComment());
        }

    }

    /**
     * Applies fresh RecyclerView layout params each time, so a recycled row that was collapsed
     * grows back to full width and wrapped height when it has a comment again. Hiding sets both
     * width and height to 0 as well as GONE, so the row takes no space in the list.
     */
    public void setVisibility(boolean Visibility, View view) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        if (Visibility) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            params.height = 0;
            params.width = 0;
            view.setVisibility(View.GONE);
        }
        view.setLayoutParams(params);
    }

    /**
     * Looks up the row views once; time is looked up but never set when binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView head;
        private final TextView name;
        private final TextView time;
        private final TextView content;
        private final ConstraintLayout conItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // 获取组件
            head = itemView.findViewById(R.id.head);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.txt_content);
            conItem = itemView.findViewById(R.id.con_item);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
