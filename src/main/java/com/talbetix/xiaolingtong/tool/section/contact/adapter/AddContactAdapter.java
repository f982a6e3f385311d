/*
 * Adapter for user search results, holding UserSeachBean.UsersBean items. Each row is inflated
 * from item_search_list and shows a Glide-loaded avatar, a display name and an add button. The
 * button's visibility depends on whether the row is the signed-in user, and its look and enabled
 * state depend on whether HuanxinHelper's model already lists the user as a contact. MyViewHolder
 * caches the views in initView and binds them in setData.
 */
package com.talbetix.xiaolingtong.tool.section.contact.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talbetix.xiaolingtong.tool.HuanxinHelper;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.bean.UserSeachBean;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

/**
 * Make any changes needed to add contacts when searching
 */
public class AddContactAdapter extends EaseBaseRecyclerViewAdapter<UserSeachBean.UsersBean> {
    private OnItemAddClickListener mListener;

    @Override
    public ViewHolder<UserSeachBean.UsersBean> getViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to its parent.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_list, parent, false));
    }

    private class MyViewHolder extends ViewHolder<UserSeachBean.UsersBean> {

        private EaseImageView mIvSearchUserIcon;
        private TextView mTvSearchName;
        private TextView mBtnSearchAdd;

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public  void initView(View itemView) {
            mIvSearchUserIcon = itemView.findViewById(R.id.iv_search_user_icon);
            mTvSearchName = itemView.findViewById(R.id.tv_search_name);
            mBtnSearchAdd = itemView.findViewById(R.id.btn_search_add);
        }


        @Override
        public void setData(UserSeachBean.UsersBean bean, int position) {
            // The head path goes through PublicUtils.getGlideImage; all variants are disk-cached
            // and the app logo is shown while the image loads.
            Glide.with(mContext)
                    .load(PublicUtils.getGlideImage(bean.getHead()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_logo)
                    .into(mIvSearchUserIcon);
            // Falls back to the uid when the nickname is null or empty; uid + "" turns it into
            // text, e.g. uid 1024 with no nick shows "1024".
            mTvSearchName.setText(TextUtils.isEmpty(bean.getNick())? bean.getUid()+"": bean.getNick());

            //Determine if the currently searched ID is your own ID and make a certain treatment
            if (EMClient.getInstance().getCurrentUser().equals(bean.getUid()+"")){
                // The check compares the uid's string form with the chat client's current user, so
                // the signed-in user's own row gets no add button.
                mBtnSearchAdd.setVisibility(View.GONE);
            } else {
                mBtnSearchAdd.setVisibility(View.VISIBLE);
            }
            // Determine if the user has been joined by the friend
            if (HuanxinHelper.getInstance().getModel().isContact(bean.getUid()+"")) {
                // An existing contact gets the disabled shape, the "added" text and a disabled
                // button.
                mBtnSearchAdd.setBackground(ContextCompat.getDrawable(mContext, R.drawable.demo_button_unenable_shape));
                mBtnSearchAdd.setText(R.string.em_add_contact_item_button_text_added);
                mBtnSearchAdd.setEnabled(false);
            } else {
                // Every bind sets background, text and enabled state in both branches, because
                // view holders are recycled; skipping one would carry the previous row's state
                // into this one.
                mBtnSearchAdd.setBackground(ContextCompat.getDrawable(mContext, R.drawable.demo_add_contact_button_bg));
                mBtnSearchAdd.setText(R.string.em_add_contact_item_button_text);
                mBtnSearchAdd.setEnabled(true);
            }
            //Set a blank click event
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Listeners are reassigned on each bind, replacing whatever a recycled holder carried
            // before.
            mBtnSearchAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * Stores the listener in mListener.
     */
    public void setOnItemAddClickListener(OnItemAddClickListener listener) {
        mListener = listener;
    } 
    
    public interface OnItemAddClickListener {
        void onItemAddClick(View view, int position);
    }

    private List<String> mContacts;
    /**
     * Keeps the caller's list by reference in mContacts.
     */
    public void addLocalContacts(List<String> contacts) {
        this.mContacts = contacts;
    }

    @Override
    public int getEmptyLayoutId() {
        // Used by the base adapter when there is no data.
        return R.layout.layout_empty_list_invisible;
    }
}
