/*
 * Shows the applications submitted to one demand as a list, with each applicant's avatar, name,
 * price and a select button. Rows are taken from the shared applicant list, while the demand item
 * decides, together with the logged-in uid from PreferenceUtil, which controls each viewer sees
 * and whether prices are masked. When the demand's owner taps select and confirms the dialog, the
 * chosen applicant's uid is sent through DemandselectPresenter, and on success that row's button
 * switches to the selected style. When the owner taps an avatar, the applicant's contact dialog
 * opens, subject to the demand's status and end date.
 */
package com.talbetix.xiaolingtong.tool.data.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.talbetix.xiaolingtong.tool.data.dialog.HintDialog;
import com.talbetix.xiaolingtong.tool.data.dialog.PublicDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandselectPresenter;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.StringUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.hyphenate.easeui.OnButtonClick;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * Description: 申请适配器
 */
public class DemandappliesListAdapter extends RecyclerView.Adapter<DemandappliesListAdapter.ViewHolder> {

    /**
     * Activity used to inflate rows, load images through Glide, build dialogs and resolve error
     * texts.
     */
    private Activity mActivity;
    /**
     * Held by reference, so addAll and clear change the list the caller passed in.
     */
    private List<DemandBean.AppliesBean> mList;
    /**
     * The demand these applications belong to; its owner uid, status, type, confirmed uid and
     * price drive every branch in binding and in the click handlers.
     */
    private DemandBean.ItemsBean mItemsBean;

    public DemandappliesListAdapter(Activity activity, List<DemandBean.AppliesBean> list, DemandBean.ItemsBean itemsBean) {
        this.mActivity = activity;
        this.mList = list;
        this.mItemsBean = itemsBean;
    }

    /**
     * A null batch is ignored; otherwise the rows are appended and the whole list is redrawn.
     */
    public void addAll(List<DemandBean.AppliesBean> beanList) {
        if (beanList != null) {
            mList.addAll(beanList);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.demand_apply_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The select button shows for every row when the viewer owns the demand; otherwise it
        // shows only on the confirmed applicant's row of a status 1 demand.
        holder.mSelect.setVisibility((mItemsBean.getStatus() == 1 && mList.get(position).getUid() == mItemsBean.getConfirm_uid()) || mItemsBean.getUid() == PreferenceUtil.getUid() ? View.VISIBLE : View.GONE);
        // The rank label shows only to non-owners, only while status is not 1, and only for demand
        // types other than 1 and 2.
        holder.mCode.setVisibility(mItemsBean.getStatus() != 1 && mItemsBean.getUid() != PreferenceUtil.getUid() && mItemsBean.getType() != 1 && mItemsBean.getType() != 2 ? View.VISIBLE : View.GONE);
        // The text and background are set in both branches because holders are recycled between
        // rows.
        if (mItemsBean.getStatus() == 1) {
            // On a status 1 demand the confirmed applicant's row reads "已选择" (selected) on a red
            // background, and every other row reads "选择" (select) on the theme background.
            holder.mSelect.setText(mList.get(position).getUid() == mItemsBean.getConfirm_uid() ? "已选择" : "选择");
            holder.mSelect.setBackgroundResource(mList.get(position).getUid() == mItemsBean.getConfirm_uid() ? R.drawable.red_bg_17 : R.drawable.theme_bg_17);
        } else {
            holder.mSelect.setText("选择");
            holder.mSelect.setBackgroundResource(R.drawable.theme_bg_17);
        }
        // The placeholder logo shows until the head image has loaded.
        Glide.with(mActivity).load(PublicUtils.getGlideImage(mList.get(position).getHead())).centerCrop().placeholder(R.mipmap.icon_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mImage);
        holder.mName.setText(mList.get(position).getName());
        // The rank is the 1-based list position, so the third row reads 当前排名:3.
        holder.mCode.setText("当前排名:" + (position + 1));
        // The price is masked as "￥ ****" when a non-owner views someone else's row on a type 1
        // demand, or when the row is not the viewer's own on a type 2 demand; otherwise it is
        // formatted by StringUtils.moneyyuan.
        holder.mPrice.setText(((mItemsBean.getUid() != PreferenceUtil.getUid() && mItemsBean.getUid() == PreferenceUtil.getUid())
                || (mItemsBean.getUid() != PreferenceUtil.getUid() && mItemsBean.getType() == 1 && mList.get(position).getUid() != PreferenceUtil.getUid())
                || (mItemsBean.getType() == 2 && mList.get(position).getUid() != PreferenceUtil.getUid())) ? "￥ ****" : "￥" + StringUtils.moneyyuan(mList.get(position).getPrice() + ""));
        // The same condition as the price text decides the icon: masked prices get no drawable.
        // Otherwise the applicant's price is compared with the demand's price; for a demand priced
        // 100, an offer of 120 gets icon_demand_top, 80 gets icon_demand_down, and 100 gets
        // icon_demand_price.
        holder.mPrice.setCompoundDrawables(((mItemsBean.getUid() != PreferenceUtil.getUid() && mItemsBean.getUid() == PreferenceUtil.getUid())
                || (mItemsBean.getUid() != PreferenceUtil.getUid() && mItemsBean.getType() == 1 && mList.get(position).getUid() != PreferenceUtil.getUid())
                || (mItemsBean.getType() == 2 && mList.get(position).getUid() != PreferenceUtil.getUid()))?null:
                        PublicUtils.getTextImage(mActivity, mList.get(position).getPrice() > mItemsBean.getPrice()
                                ? R.mipmap.icon_demand_top
                                : mList.get(position).getPrice() < mItemsBean.getPrice()
                                ? R.mipmap.icon_demand_down
                                : R.mipmap.icon_demand_price), null, null, null);
        // A new listener is attached on every bind, so it always uses this bind's position and
        // holder.
        holder.mSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the demand's owner can select, and only while the demand is not already in
                // status 1.
                if (mItemsBean.getUid() == PreferenceUtil.getUid()) {
                    if (mItemsBean.getStatus() != 1) {
                        // A status 0 demand stops here when DateUtils.getdate returns true for its
                        // end time formatted as yyyy-MM-dd.
                        if (mItemsBean.getStatus() == 0 && DateUtils.getdate(DateUtils.getDateTime(mItemsBean.getEnd_time(), "yyyy-MM-dd"), "yyyy-MM-dd")) {
                            return;
                        }
                        // The confirmation dialog names the applicant; tapping outside it or
                        // pressing back dismisses it without a request.
                        HintDialog dialog = new HintDialog(mActivity, "是否选择" + mList.get(position).getName() + "的申请？", "取消", "确定", new OnButtonClick() {
                            @Override
                            public void onName(String item) {
                                // Only the "确定" (confirm) button sends the request; "取消" does
                                // nothing.
                                if (item.equals("确定")) {
                                    Map<String, Object> map = UserTask.Getmap();
                                    map.put("id", mItemsBean.getId());
                                    map.put("uid", mList.get(position).getUid());
                                    // The body carries the demand id and the chosen applicant's
                                    // uid.
                                    new DemandselectPresenter(new selectcall()).reqeust(UserTask.Body(map));
                                }
                            }
                        });
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                }
            }

            // Handles the select response for this one holder.
            class selectcall implements DataCall<DemandBean> {
                @Override
                public void success(DemandBean tDemandBean) {
                    // Code 0 changes only this row's button to the selected style; any other code
                    // is shown as the text from ApiCodeUtils.
                    if (tDemandBean.getCode() == 0) {
                        holder.mSelect.setText("已选择");
                        holder.mSelect.setBackgroundResource(R.drawable.red_bg_17);
                    } else {
                        ToastUtil.show(ApiCodeUtils.getCode(mActivity, tDemandBean.getCode()));
                    }
                }

                @Override
                public void fail(ApiException e) {
                    // A transport or API failure shows a fixed "failed to select" toast.
                    ToastUtil.show("选择对标用户失败");
                }
            }
        });

        // The avatar opens the applicant's contact dialog, but only for the demand's owner.
        holder.mImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemsBean.getUid() == PreferenceUtil.getUid()) {
                    if (mItemsBean.getStatus() == 0 && DateUtils.getdate(DateUtils.getDateTime(mItemsBean.getEnd_time(), "yyyy-MM-dd"), "yyyy-MM-dd")) {
                        return;
                    }
                    if (mItemsBean.getUid() != PreferenceUtil.getUid()) {
                        return;
                    }
                    // Once a demand is in status 1, only the confirmed applicant's contact can be
                    // opened.
                    if (mItemsBean.getStatus() == 1 && mList.get(position).getUid() != mItemsBean.getConfirm_uid()) {
                        return;
                    }
                    PublicDialog.setdemandcontact(mActivity, holder.mImage, mList.get(position));
                }

            }
        });
    }

    /**
     * Caches the five row views once, so binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView mImage;
        private final TextView mName;
        private final TextView mPrice;
        private final TextView mSelect;
        private final TextView mCode;

        public ViewHolder(View itemView) {
            super(itemView);
            // 获取组件
            mImage = itemView.findViewById(R.id.head);
            mName = itemView.findViewById(R.id.txt_name);
            mPrice = itemView.findViewById(R.id.txt_price);
            mSelect = itemView.findViewById(R.id.click_select);
            mCode = itemView.findViewById(R.id.apply_code);
        }
    }

    /**
     * Counts every entry with no cap, unlike the keyword adapter.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }
}
