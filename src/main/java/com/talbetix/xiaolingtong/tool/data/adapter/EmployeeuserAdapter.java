/*
 * Lists recommended employees with avatar, name, price or price range and unit, tags, and buttons
 * to call or chat; tapping the row opens employee details. Data comes in through addAll and leaves
 * only through clear, and both redraw every row, so the click listeners can keep the position
 * captured at bind time. The call button differs from the search list: the telephone field is
 * turned into a list of strings offered in a popup, and the one picked is dialed.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.EmployeeDetailsActivity;
import com.talbetix.xiaolingtong.tool.data.bean.EmployeeBean;
import com.talbetix.xiaolingtong.tool.data.dialog.PublicDialog;
import com.talbetix.xiaolingtong.tool.section.chat.activity.ChatActivity;
import com.talbetix.xiaolingtong.tool.utils.PermissionUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.StringUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.hyphenate.easeui.OnButtonClick;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EmployeeuserAdapter extends RecyclerView.Adapter<EmployeeuserAdapter.ViewHolder> {
    private Activity mActivity;
    /**
     * Owned by the adapter and changed only by addAll and clear.
     */
    private List<EmployeeBean> mList;

    public EmployeeuserAdapter( Activity c ){
        this.mActivity = c;
        mList = new ArrayList<>();
    }

    /**
     * Appends to the existing rows. A null list is ignored without a redraw.
     */
    public void addAll(List<EmployeeBean> list){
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
    public EmployeeuserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.employee_recommd_item, parent , false);
        return new EmployeeuserAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmployeeuserAdapter.ViewHolder holder, int position) {
        Glide.with(mActivity)
                .load(PublicUtils.getGlideImage(mList.get(position).getHead()))
                .placeholder(R.mipmap.icon_logo)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mHead);
        holder.name.setText(mList.get(position).getName());
        // Shows a single amount when price equals price_max, otherwise "min-max", with each part
        // formatted by moneyyuan. For example, 80 and 120 give moneyyuan("80") + "-" +
        // moneyyuan("120").
        holder.price.setText(mList.get(position).getPrice() == mList.get(position).getPrice_max() ? StringUtils.moneyyuan(mList.get(position).getPrice() + "") : StringUtils.moneyyuan(mList.get(position).getPrice() + "" )+ "-" + StringUtils.moneyyuan(mList.get(position).getPrice_max() + "" ) );
        // Only a price text of exactly "0" shows the bare unit. Every other amount and every range
        // gets the "元/" prefix.
        holder.unit.setText(holder.price.getText().toString().equals("0") ? mList.get(position).getUnit() : "元/" + mList.get(position).getUnit() );
        holder.lable.setText(mList.get(position).getTags());
        holder.clicktel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens if the permission check returns false. With an empty telephone,
                // a toast reports that no contact is set.
                if (PermissionUtils.checkPermission(mActivity, Manifest.permission.CALL_PHONE,"拨打电话")){
                    if(!TextUtils.isEmpty(mList.get(position).getTelephone())){
                        // PublicUtils.getListImage turns the telephone string into the choices
                        // shown in a popup anchored to the call button. onName receives the picked
                        // entry, and that entry is dialed directly with ACTION_CALL.
                        List<String> list = PublicUtils.getListImage(mList.get(position).getTelephone());
                        PublicDialog.setSettingpop(mActivity, holder.clicktel, list, new OnButtonClick() {
                            @Override
                            public void onName(String name) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + name));
                                mActivity.startActivity(intent);
                            }
                        });
                    }else {
                        ToastUtil.show("暂未设置联系方式");
                    }
                }
            }
        });
        holder.clickmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Targets uid when contact_creator is false and uid is nonzero, otherwise creator.
                // The chat title follows contact_creator too: enterprice_name when it is set and
                // name when it is not.
                ChatActivity.actionStart(mActivity, !mList.get(position).isContact_creator() && mList.get(position).getUid() != 0 ? mList.get(position).getUid() + "" : mList.get(position).getCreator() + "",mList.get(position).isContact_creator() ? mList.get(position).getEnterprice_name() : mList.get(position).getName(),  1);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean itself with "no" as the third argument, the same call the search
                // list makes.
                EmployeeDetailsActivity.actionStart(mActivity,mList.get(position),"no");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView mHead;
        private final TextView name;
        private final TextView price;
        private final TextView unit;
        private final TextView lable;
        private final TextView clicktel;
        private final TextView clickmsg;

        public ViewHolder(View view) {
            super(view);
            mHead = view.findViewById(R.id.head);
            name = view.findViewById(R.id.name);
            price = view.findViewById(R.id.price);
            unit = view.findViewById(R.id.unit);
            lable = view.findViewById(R.id.lable);
            clicktel = view.findViewById(R.id.click_tel);
            clickmsg = view.findViewById(R.id.click_msg);
        }
    }
}
