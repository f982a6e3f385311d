/*
 * Shows the user's saved addresses with name, phone, address and a default switch, and lets each
 * row be edited, copied, deleted or, when type is "select", picked. Toggling the default switch or
 * deleting calls the server. On code 0 the in-memory list is changed and the whole list is saved
 * as JSON in preferences under "addresslist". lastSeleIndex records the row last bound as default,
 * so a successful save can clear that row's flag before setting the new one. In select mode,
 * tapping a row posts the address as a "shopaddress" EventBus event and finishes the activity.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.activity.AddressEditActivity;
import com.talbetix.xiaolingtong.tool.data.bean.AddressListBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.dialog.HintDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.AddressDeletePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.AddressSavePresenter;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.hyphenate.easeui.OnButtonClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {
    //上一次选中的默认地址位置
    private int lastSeleIndex;
    private Activity mActivity;
    private String type;//数据来源
    //切换开关当前是选中状态
    private boolean mSelect;
    private List<AddressListBean> mList;

    public AddressListAdapter(Activity activity, String type) {
        this.mActivity = activity;
        this.type = type;
        mList = new ArrayList<>();
    }

    /**
     * A null list is ignored. Items are appended, not replaced.
     */
    public void addAll(List<AddressListBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.address_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //默认地址
        if (mList.get(position).isSelected()) {
            // If several items are flagged selected, the last one bound wins.
            lastSeleIndex = position;
            holder.switch_default.setChecked(mList.get(position).isSelected());
        } else {
            holder.switch_default.setChecked(false);
        }
        holder.txtName.setText(mList.get(position).getName());
        holder.txtPhone.setText(mList.get(position).getPhone());
        holder.txtAddress.setText(mList.get(position).getAddress());

        // The listener is attached again on every bind and captures that bind's position.
        holder.switch_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // setChecked during binding also fires this callback. Only real taps pass this
                // check, so scrolling does not send save requests.
                if (!compoundButton.isPressed()) {
                    return;
                }
                mSelect = b;
                // Sends the full address with the new selected flag, not only the id.
                Map<String, Object> map = UserTask.Getmap();
                map.put("id", mList.get(position).getId());
                map.put("name", mList.get(position).getName());
                map.put("phone", mList.get(position).getPhone());
                map.put("address", mList.get(position).getAddress());
                map.put("selected", b);
                new AddressSavePresenter(new SaveCall()).reqeust(UserTask.Body(map));
            }

            class SaveCall implements DataCall<Result> {

                @Override
                public void success(Result data) {
                    if (data.getCode() != 0) {
                        ToastUtil.show(ApiCodeUtils.getCode(mActivity, data.getCode()));
                        return;
                    }
                    // Example: the default is row 2 and the user turns on row 5. Row 2 becomes
                    // false, row 5 becomes true, and select refreshes both rows. Turning off the
                    // default row itself makes both indexes the same, so that row ends up false.
                    mList.get(lastSeleIndex).setSelected(false);
                    mList.get(position).setSelected(mSelect);
                    // Keeps the stored copy in line with the list after every successful change.
                    PreferenceUtil.putString("Xiaolingtong", "addresslist", new Gson().toJson(mList));
                    AddressListAdapter.this.select(position);

                }

                @Override
                public void fail(ApiException e) {
                    ToastUtil.show("设置失败code:" + e.getCode());

                }
            }
        });
        //编辑地址
        holder.clickEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor in "update" mode with this row's bean.
                AddressEditActivity.actionStart(mActivity, "update", mList.get(position));
            }
        });
        //复制
        holder.clickCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the name, phone and address as three lines.
                PublicUtils.copyText(mActivity, mList.get(position).getName() + "\n" + mList.get(position).getPhone() + "\n" + mList.get(position).getAddress());
            }
        });
        //删除
        holder.clickDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback gets the name of the tapped button. The delete request is sent only
                // when that name equals "确定".
                HintDialog dialog = new HintDialog(mActivity, "确定要删除该地址吗？", "取消", "删除", new OnButtonClick() {
                    @Override
                    public void onName(String name) {
                        if (name.equals("确定")) {
                            Map<String, Object> map = UserTask.Getmap();
                            map.put("id", mList.get(position).getId());
                            new AddressDeletePresenter(new DeleteCall()).reqeust(UserTask.Body(map));
                        }
                    }
                });
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

            class DeleteCall implements DataCall<Result> {

                @Override
                public void success(Result data) {
                    if (data.getCode() != 0) {
                        ToastUtil.show(ApiCodeUtils.getCode(mActivity, data.getCode()));
                        return;
                    }
                    ToastUtil.show("删除成功");
                    // position is the index captured when this row was bound.
                    mList.remove(position);
                    notifyItemRemoved(position);
                    PreferenceUtil.putString("Xiaolingtong", "addresslist", new Gson().toJson(mList));
                }

                @Override
                public void fail(ApiException e) {
                    ToastUtil.show("删除失败code:" + e.getCode());

                }
            }
        });
        //选择模式下点击条目发送该地址并关闭页面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check comes first, so a null type leaves row taps doing nothing.
                if (type != null && type.equals("select")) {
                    AddressListBean bean = mList.get(position);
                    EventJsonBean eventBean = EventJsonBean.ceratMesEvent("shopaddress", new Gson().toJson(bean));
                    EventBus.getDefault().post(eventBean);
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * Refreshes the previous default row and the newly changed one so their switches are bound
     * again from the flags. -1 skips an index.
     */
    private void select(int position) {

        if (lastSeleIndex != -1) {
            notifyItemChanged(lastSeleIndex);
        }

        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtName;
        private final TextView txtPhone;
        private final TextView txtAddress;
        private final Switch switch_default;
        private final TextView clickCopy;
        private final TextView clickDelete;
        private final ImageView clickEdit;

        public ViewHolder(View view) {
            super(view);

            txtName = view.findViewById(R.id.txt_name);
            txtPhone = view.findViewById(R.id.txt_phone);
            txtAddress = view.findViewById(R.id.txt_address);
            switch_default = view.findViewById(R.id.switch_default);
            clickCopy = view.findViewById(R.id.click_copy);
            clickDelete = view.findViewById(R.id.click_delete);
            clickEdit = view.findViewById(R.id.click_edit);

        }
    }
}
