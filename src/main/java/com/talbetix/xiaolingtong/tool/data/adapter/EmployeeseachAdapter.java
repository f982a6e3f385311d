/*
 * Lists employee search results, each row showing avatar, name, a price or price range with its
 * unit, tags, and call and message buttons. Callers fill the adapter through addAll, empty it with
 * clear, or drop entries by uid with clear(int); the type passed at construction decides whether
 * the row count is capped. Binding fills an empty row location from the adapter's location. The
 * three click handlers look up the row's current position before reading mList, so they open
 * employee details, place a phone call or start a chat for the right entry.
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
import com.talbetix.xiaolingtong.tool.section.chat.activity.ChatActivity;
import com.talbetix.xiaolingtong.tool.utils.PermissionUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.StringUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EmployeeseachAdapter  extends RecyclerView.Adapter<EmployeeseachAdapter.ViewHolder>{
    private Activity mActivity;
    private List<EmployeeBean> mList;
    /**
     * With type "seach" getItemCount caps the visible rows. location is copied into entries that
     * have no location of their own, and it stays null when the two-argument constructor is used.
     */
    private String type,location;

    public EmployeeseachAdapter( Activity c, String type){
        this.mActivity = c; this.type = type;
        mList = new ArrayList<>();
    }

    public EmployeeseachAdapter( Activity c, String type , String location){
        this.mActivity = c; this.type = type; this.location = location;
        mList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces. A null list is ignored, and any other call redraws every row.
     */
    public void addAll(List<EmployeeBean> list){
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns every entry's uid as a string, including entries beyond the three rows the "seach"
     * type shows. An empty adapter gives an empty list.
     */
    public List<String> getList(){
        List<String> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < mList.size(); i++) {
            list.add(mList.get(i).getUid() + "");
        }
        return list;
    }

    public void clear(){
        mList.clear();
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword){
        this.mKeyword = keyword;
    }


    public void setname(int creator, String enterprice_name){
        this.creator = creator; this.enterprice_name = enterprice_name;
    }

    /**
     * Removes items whose uid matches the argument and notifies each removal by its index. The
     * list is walked from the end, so a removal shifts no item that is still to be checked.
     */
    public void clear(int uid){
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (mList.get(i).getUid() == uid) {
                mList.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    private String mKeyword;
    private int creator;
    private String enterprice_name;

    @NonNull
    @Override
    public EmployeeseachAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.seach_employee_item, parent , false);
        return new EmployeeseachAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmployeeseachAdapter.ViewHolder holder, int position) {
        // Writes into the bean itself, so the filled location stays with the entry and reaches the
        // details screen when the row is tapped.
        if (TextUtils.isEmpty(mList.get(position).getLocation())){
            mList.get(position).setLocation(location);
        }
        Glide.with(mActivity)
                .load(PublicUtils.getGlideImage(mList.get(position).getHead()))
                .placeholder(R.mipmap.icon_logo)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mHead);
        holder.name.setText(mList.get(position).getName());
        // Shows one amount when price equals price_max, otherwise both amounts joined by a dash.
        // For example, price 100 and price_max 150 give moneyyuan("100") + "-" + moneyyuan("150").
        holder.price.setText(mList.get(position).getPrice() == mList.get(position).getPrice_max() ? StringUtils.moneyyuan(mList.get(position).getPrice() + "") : StringUtils.moneyyuan(mList.get(position).getPrice() + "" )+ "-" + StringUtils.moneyyuan(mList.get(position).getPrice_max() + "" ) );
        // Reads the text just set on price: only an exact "0" drops the "元/" prefix. A range
        // contains a dash, so it never equals "0" and always gets the prefix.
        holder.unit.setText(holder.price.getText().toString().equals("0") ? mList.get(position).getUnit() : "元/" + mList.get(position).getUnit() );
        holder.lable.setText(mList.get(position).getTags());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position now, not at bind time: clear(int) moves rows up without
                // binding them again. The listeners below do the same.
                int position = holder.getBindingAdapterPosition();
                EmployeeDetailsActivity.actionStart(mActivity,mList.get(position),"no");
            }
        });
        holder.clicktel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                // Dials only when the permission check returns true. ACTION_CALL starts the call
                // directly instead of opening the dialer, and an empty telephone shows a toast
                // instead.
                if (PermissionUtils.checkPermission(mActivity, Manifest.permission.CALL_PHONE,"拨打电话")){
                    if(!TextUtils.isEmpty(mList.get(position).getTelephone())){
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mList.get(position).getTelephone()));
                        mActivity.startActivity(intent);
                    }else {
                        ToastUtil.show("商家暂未设置联系方式");
                    }
                }
            }
        });
        holder.clickmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                // Chats with the entry's uid unless contact_creator is set or uid is 0, in which
                // case the creator id is used. The title is enterprice_name when contact_creator
                // is set, else name. For example, contact_creator false with uid 0 chats with
                // creator under name.
                ChatActivity.actionStart(mActivity, !mList.get(position).isContact_creator() && mList.get(position).getUid() != 0 ? mList.get(position).getUid() + "" : mList.get(position).getCreator() + "",mList.get(position).isContact_creator() ? mList.get(position).getEnterprice_name() : mList.get(position).getName(),  1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With type "seach" at most 3 rows show: 5 entries give 3 and 2 give 2. Any other type
        // shows all entries. type must be non-null, since equals is called on it.
        return type.equals("seach") && mList.size() > 3 ? 3 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView mHead;
        private final TextView name;
        private final TextView price;
        private final TextView unit;
        private final TextView lable;
        private final TextView clicktel;
        private final TextView clickmsg;

        public ViewHolder(View view ) {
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
