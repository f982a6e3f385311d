/*
 * Shows the collected employee cards and opens the employee detail screen when one is tapped.
 * setupdate toggles an employee in the collection: a card matching by uid and creator is removed,
 * and otherwise the employee is appended. Each change is written back as JSON to the
 * "employeecollect" preference in "Xiaolingtong". The adapter works on the caller's list directly,
 * so the caller's list and the stored preference change together.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.EmployeeDetailsActivity;
import com.talbetix.xiaolingtong.tool.data.bean.EmployeeBean;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.List;

/**
 * Description: 牛人卡片列表适配器
 */
public class EmployeeCardListAdapter extends RecyclerView.Adapter<EmployeeCardListAdapter.ViewHolder> {

    private Activity mActivity;
    /**
     * Held by reference; setupdate changes the caller's list as well as the display.
     */
    private List<EmployeeBean> mList;

    public EmployeeCardListAdapter(Activity activity, List<EmployeeBean> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    /**
     * Both uid and creator must match for an existing card to be removed. For example, with cards
     * A and B stored, passing A again leaves only B, and [B] is saved. Passing an employee not in
     * the list appends it and saves the longer list.
     */
    public void setupdate(EmployeeBean employeeBean) {
        for (int i = 0; i < mList.size(); i++) {
            if (employeeBean.getUid() == mList.get(i).getUid()
                    && employeeBean.getCreator() == mList.get(i).getCreator()) {
                mList.remove(i);
                notifyDataSetChanged();
                // When the last card is removed, an empty string is stored instead of "[]".
                if (mList.size() != 0) {
                    PreferenceUtil.putString("Xiaolingtong", "employeecollect", new Gson().toJson(mList));
                } else {
                    PreferenceUtil.putString("Xiaolingtong", "employeecollect", "");
                }
                // Stops after the first match, so at most one card is removed for each call.
                return;
            }
        }
        mList.add(employeeBean);
        // After the append, the last index is the new card's position.
        notifyItemInserted(getItemCount() - 1);
        PreferenceUtil.putString("Xiaolingtong", "employeecollect", new Gson().toJson(mList));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.card_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every card gets the same verification background.
        holder.cardVerification.setBackgroundResource(R.drawable.card_verification_10);
        Glide.with(mActivity).load(PublicUtils.getGlideImage(mList.get(position).getHead())).centerCrop().
                diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_logo).into(holder.userHead);
        holder.txtName.setText(mList.get(position).getName());
        holder.txtJob.setText(mList.get(position).getTags());
        holder.txtPhone.setText(mList.get(position).getTelephone());
        holder.txtCompany.setText(mList.get(position).getEnterprice_name());
        holder.txtAddress.setText(mList.get(position).getLocation());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the details screen with "no" as its third argument.
                EmployeeDetailsActivity.actionStart(mActivity, mList.get(position), "no");
            }
        });
    }

    /**
     * Caches the seven card views looked up by id when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout cardVerification;
        private final TextView txtName;
        private final TextView txtPhone;
        private final TextView txtJob;
        private final TextView txtCompany;
        private final CircleImageView userHead;
        private final TextView txtAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            // 获取组件
            cardVerification = itemView.findViewById(R.id.card_verification);
            txtName = itemView.findViewById(R.id.txt_name);
            txtPhone = itemView.findViewById(R.id.txt_phone);
            txtJob = itemView.findViewById(R.id.txt_job);
            txtCompany = itemView.findViewById(R.id.txt_company);
            userHead = itemView.findViewById(R.id.user_head);
            txtAddress = itemView.findViewById(R.id.txt_address);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
