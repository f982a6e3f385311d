/*
 * Multi-select contact adapter that shows each EaseUser with an avatar, a nickname, a checkbox and
 * a letter header at the start of each initial-letter group. The selection lives in
 * selectedMembers, keyed by username with any "/" suffix stripped. existMembers marks users who
 * are already members: they show as checked and, unless isCreateGroup is true, greyed and
 * disabled. Every tap toggles the checkbox, updates the selection where allowed and reports the
 * whole list to OnSelectListener.
 */
package com.talbetix.xiaolingtong.tool.section.contact.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talbetix.xiaolingtong.tool.HuanxinHelper;
import com.talbetix.xiaolingtong.tool.R;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactslistAdapter extends EaseBaseRecyclerViewAdapter<EaseUser> {
    
    private OnSelectListener listener;
    /**
     * When true, setExistMember copies existing members into the selection and their rows stay
     * enabled and toggleable.
     */
    private boolean isCreateGroup = false;
    private List<String> existMembers;
    /**
     * The live list handed out by getSelectedMembers and onSelected; holders of it see every later
     * change.
     */
    private List<String> selectedMembers = new ArrayList<>();
    
    @Override
    public ViewHolder<EaseUser> getViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_pick_contact_with_checkbox, parent, false));
    }

    /**
     * Keeps the list by reference and redraws every row. In create-group mode the selection is
     * replaced by the existing members, so a null list there would fail in addAll.
     */
    public void setExistMember(List<String> members) {
        this.existMembers = members;
        if (isCreateGroup) {
            selectedMembers.clear();
            selectedMembers.addAll(members);
        }
        notifyDataSetChanged();
    }
    
    public List<String> getSelectedMembers() {
        return selectedMembers;
    }
    
    public class ContactViewHolder extends ViewHolder<EaseUser> {
        private TextView headerView;
        private CheckBox checkbox;
        private EaseImageView avatar;
        private TextView name;
        
        public ContactViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            headerView = (TextView) findViewById(R.id.header);
            checkbox = (CheckBox) findViewById(R.id.checkbox);
            avatar = (EaseImageView) findViewById(R.id.avatar);
            name = (TextView) findViewById(R.id.name);
            avatar.setShapeType(HuanxinHelper.getInstance().getEaseAvatarOptions().getAvatarShape());
        }

        @Override
        public void setData(EaseUser item, int position) {
            // The stripped name is what both existMembers and selectedMembers are matched against.
            String username = getRealUsername(item.getUsername());
            name.setText(item.getNickname());
            Glide.with(mContext)
                    .load(EaseImageUtils.getGlideImage(item.getAvatar()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_logo)
                    .into(avatar);
            String header = item.getInitialLetter();
            // A header appears on the first row or when the letter differs from the previous
            // row's. With letters A, A, B, rows 0 and 2 show headers and row 1 hides it. Groups
            // are only contiguous if the data is sorted by initial letter. A null letter enters
            // this branch and is then hidden by the isEmpty check.
            if (position == 0 || header == null || !header.equals(getItem(position - 1).getInitialLetter())) {
                if (TextUtils.isEmpty(header)) {
                    headerView.setVisibility(View.GONE);
                } else {
                    headerView.setVisibility(View.VISIBLE);
                    headerView.setText(header);
                }
            } else {
                headerView.setVisibility(View.GONE);
            }

            // Because && binds tighter than ||, a row is checked when the user is an existing
            // member or is already in the selection.
            if(checkIfContains(username)
                    || !(selectedMembers.isEmpty())&& selectedMembers.contains(username)) {
                checkbox.setChecked(true);
                // Outside create-group mode, existing members get the grey checkbox and a disabled
                // item view, which Android does not deliver clicks to.
                if (isCreateGroup) {
                    checkbox.setBackgroundResource(R.drawable.demo_selector_bg_check);
                    itemView.setEnabled(true);
                } else {
                    checkbox.setBackgroundResource(R.drawable.demo_selector_bg_gray_check);
                    itemView.setEnabled(false);
                }
            } else {
                checkbox.setBackgroundResource(R.drawable.demo_selector_bg_check);
                checkbox.setChecked(false);
                itemView.setEnabled(true);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox is toggled by hand because taps land on the whole row;
                    // isChecked then reads the new state.
                    ContactViewHolder.this.checkbox.setChecked(!ContactViewHolder.this.checkbox.isChecked());
                    boolean isChecked = ContactViewHolder.this.checkbox.isChecked();
                    // Existing members are only added or removed in create-group mode, so
                    // otherwise the list holds newly picked users only. The contains checks keep a
                    // username from being added twice or removed when absent.
                    if (isCreateGroup || !checkIfContains(username)) {
                        if (isChecked) {
                            if (!selectedMembers.contains(username)) {
                                selectedMembers.add(username);
                            }
                        } else if (selectedMembers.contains(username)) {
                            selectedMembers.remove(username);
                        }
                    }

                    // The listener receives the full selection after every tap, even when it did
                    // not change.
                    if(ContactslistAdapter.this.listener != null) {
                        ContactslistAdapter.this.listener.onSelected(view, selectedMembers);
                    }

                }
            });
        }
    }
    
    private boolean checkIfContains(String username) {
        // With no existing members set, nobody counts as already present.
        if(existMembers == null) {
            return false;
        } else {
            return existMembers.contains(username);
        }
    }
    
    private String getRealUsername(String attributeName) {
        // Keeps the part before the first "/", e.g. "alice/phone" becomes "alice"; names without
        // "/" are returned unchanged.
        return !attributeName.contains("/")?attributeName:attributeName.split("/")[0];
    }
    
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isItemClickEnable() {
        // Turns off the base adapter's item click handling; selection runs only through the click
        // listener set in setData.
        return false;
    }

    public interface OnSelectListener {
        void onSelected(View view, List<String> mList);
    }
}
