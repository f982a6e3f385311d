/*
 * Shows a list of contact cards. Each row is filled from a CardBean with name, job, phone, email,
 * company, address, avatar and a verification background. The list is passed in and held by
 * reference, so this adapter and the caller share the same list object. setupdate toggles a card
 * by uid: a matching card is removed, otherwise the card is appended. Tapping a row opens the
 * user's own card screen when the row uid equals the stored uid, and otherwise opens the details
 * screen with the card serialized to JSON.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.CarddetailsActivity;
import com.talbetix.xiaolingtong.tool.data.activity.UserCardActivity;
import com.talbetix.xiaolingtong.tool.data.bean.UserCardBean;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.ViewHolder> {
    private Activity mActivity;
    private List<UserCardBean.CardBean> mList;

    public CardListAdapter(Activity activity, List<UserCardBean.CardBean> list) {
        mActivity = activity;
        mList = list;
    }

    /**
     * Scans for the first card whose uid matches, removes it, redraws the whole list and returns
     * so the card is not added back. With no match the card is appended, and getItemCount() - 1 is
     * its new last index because the size already includes it: a list of 3 grows to 4 and the
     * insert is reported at index 3.
     */
    public void setupdate(UserCardBean.CardBean cardBean) {
        int i = 0;
        for (i = 0; i < mList.size(); i++) {
            if (cardBean.getUid() == mList.get(i).getUid()) {
                mList.remove(i);
                notifyDataSetChanged();
                return;
            }
        }

        mList.add(cardBean);
        notifyItemInserted(getItemCount() - 1);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.card_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills every view from the item at position. For the verification background, a value of 3
     * gives 3 & 1 = 1 and selects the verified drawable, while 2 gives 0 and selects the white
     * one.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // verification 第0位表示已认证
        holder.cardVerification.setBackgroundResource((mList.get(position).getVerification() & 1) > 0 ? R.drawable.card_verification_10 : R.drawable.white_bg_10);
        // The avatar is loaded through PublicUtils.getGlideImage and cropped to fill the view.
        // DiskCacheStrategy.ALL caches both the source and the transformed image on disk, and the
        // logo is shown while the image loads.
        Glide.with(mActivity).load(PublicUtils.getGlideImage(mList.get(position).getHead())).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_logo).into(holder.userHead);
        holder.txtName.setText(mList.get(position).getName());
        holder.txtJob.setText(mList.get(position).getJob());
        holder.txtPhone.setText(mList.get(position).getPhone());
        holder.txtEmail.setText(mList.get(position).getEmail());
        holder.txtCompany.setText(mList.get(position).getCompany());
        holder.txtAddress.setText(mList.get(position).getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row uid is compared with the uid kept in preferences. A match opens the
                // own-card screen with no extras. Otherwise the details screen receives the uid,
                // the "list" tag and the whole card as JSON.
                if (mList.get(position).getUid() == PreferenceUtil.getUid()) {
                    ActivityUtils.skipActivity(mActivity, UserCardActivity.class);
                } else {
                    ActivityUtils.skipActivity(mActivity, CarddetailsActivity.class, mList.get(position).getUid(), "list", new Gson().toJson(mList.get(position)));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once per inflated row so that binding does not search the view tree
     * each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout cardVerification;
        private final TextView txtName;
        private final TextView txtPhone;
        private final TextView txtJob;
        private final TextView txtCompany;
        private final CircleImageView userHead;
        private final TextView txtEmail;
        private final TextView txtAddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardVerification = itemView.findViewById(R.id.card_verification);
            txtName = itemView.findViewById(R.id.txt_name);
            txtPhone = itemView.findViewById(R.id.txt_phone);
            txtJob = itemView.findViewById(R.id.txt_job);
            txtCompany = itemView.findViewById(R.id.txt_company);
            userHead = itemView.findViewById(R.id.user_head);
            txtEmail = itemView.findViewById(R.id.txt_email);
            txtAddress = itemView.findViewById(R.id.txt_address);
        }
    }
}
