/*
 * Shows one demand record with its list of applies, and lets the viewer bid on it, sort the bids,
 * contact the publisher or manage the demand. initData either parses a demand passed as JSON or
 * fetches it by id, and either path ends in initdetails, which fills the views and requests the
 * applies. The applies reply is kept in mApplies and drawn by initapplylist in the order chosen by
 * desc. The sort headers, the edit dialog callback and the apply callbacks all read or replace
 * mApplies, and every handler reads mItemsBean, so both must be set before those actions do
 * anything useful.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.adapter.DemandappliesListAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.dialog.DemandapplyEditDialog;
import com.talbetix.xiaolingtong.tool.data.dialog.HintDialog;
import com.talbetix.xiaolingtong.tool.data.dialog.PublicDialog;
import com.talbetix.xiaolingtong.tool.data.dialog.ShareDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandapplyallPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandapplydeletePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.DemanddeletePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandgetonePresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.section.chat.activity.ChatActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.PermissionUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.StringUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.hyphenate.easeui.OnButtonClick;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseStringUtils;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the edit dialog's listener so the bid dialog opened by initedit can hand back a
 * changed applies list or ask for the user's own apply to be deleted.
 */
public class DemandDetailActivity extends BaseInitActivity implements DemandapplyEditDialog.Demandeditlistener {
    public static final String TAG = "";
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.click_tel)
    TextView clickTel;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.txt_stats)
    TextView txtStats;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_publisher)
    TextView txtPublisher;
    @BindView(R.id.txt_titles)
    TextView txtTitles;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_unit)
    TextView txtUnit;
    @BindView(R.id.txt_juli)
    TextView txtJuli;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_note)
    TextView txtNote;
    @BindView(R.id.click_location)
    LinearLayout clickLocation;
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_nodata)
    TextView txtNodata;
    @BindView(R.id.click_share)
    TextView clickShare;
    @BindView(R.id.click_msg)
    TextView clickMsg;
    @BindView(R.id.lin_price)
    LinearLayout linPrice;
    @BindView(R.id.click_price)
    TextView clickPrice;
    @BindView(R.id.con_apply_my)
    ConstraintLayout conApplyMy;
    @BindView(R.id.click_update)
    TextView clickUpdate;
    @BindView(R.id.apply_view)
    View applyView;
    @BindView(R.id.click_price_add)
    TextView clickPriceAdd;
    @BindView(R.id.click_price_down)
    TextView clickPriceDown;
    @BindView(R.id.lin_type)
    LinearLayout linType;
    @BindView(R.id.apply_select)
    TextView applySelect;
    @BindView(R.id.apply_code)
    TextView applyCode;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.apply_name)
    TextView applyName;
    @BindView(R.id.apply_price)
    TextView applyPrice;
    @BindView(R.id.click_time)
    TextView clickTime;
    @BindView(R.id.click_prices)
    TextView clickPrices;

    /**
     * Mode from the "title" extra; "list" and "admin" mean the demand arrived as JSON, and only
     * "admin" shows the top-right management menu.
     */
    private String mType;
    private String mId;
    private DemandapplyEditDialog mDemandapplyEditDialog;
    /**
     * The demand being shown; it stays null while the fetch by id is pending or has failed, which
     * is why several click cases return early on null.
     */
    private DemandBean.ItemsBean mItemsBean;
    // Empty until the applies reply arrives, and if it never does.
    private List<DemandBean.AppliesBean> mApplies = new ArrayList<>();
    // 排序方式：1/2 按时间，3/4 按价格
    private int desc = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_detail;
    }

    /**
     * Runs once with the bound views ready, choosing between the local JSON path and a network
     * fetch, both of which end in initdetails.
     */
    @Override
    protected void initData() {
        super.initData();
        txtTitle.setText("详情");
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("title");

        // For these two modes the caller supplies the whole demand as JSON in the "content" extra,
        // so no fetch is made; Gson returns null for a null string, and nothing is rendered then.
        if (!TextUtils.isEmpty(mType) && (mType.equals("list") || mType.equals("admin"))) {
            String content = getIntent().getStringExtra("content");
            mItemsBean = new Gson().fromJson(content, DemandBean.ItemsBean.class);
            if (mItemsBean != null)
                initdetails();
        } else {
            // Otherwise the id extra must be a decimal integer string, because Integer.valueOf
            // throws on null or non-numeric text.
            Map<String, Object> map = UserTask.Getmap();
            map.put("id", Integer.valueOf(mId));
            new DemandgetonePresenter(new detailcall()).reqeust(UserTask.Body(map));
        }
    }

    /**
     * Handles the fetch by id; a non-zero code shows the mapped server message and leaves
     * mItemsBean unset, so the details and applies are never loaded.
     */
    class detailcall implements DataCall<DemandBean> {
        @Override
        public void success(DemandBean bean) {
            if ((bean.getCode() != 0)) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, bean.getCode()));
            } else {
                mItemsBean = bean.getDemand();
                initdetails();
            }
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("需求获取失败");
        }
    }

    /**
     * Fills every detail view from mItemsBean and then starts the applies request; it must only
     * run once mItemsBean is non-null.
     */
    private void initdetails() {
        clickTel.setVisibility(TextUtils.isEmpty(mItemsBean.getPhone()) ? View.GONE : View.VISIBLE);
        // When the current user published the demand, the bottom contact bar and the bid bar are
        // hidden, since publishers do not bid on their own demand.
        linBottom.setVisibility(mItemsBean.getUid() == PreferenceUtil.getUid() ? View.GONE : View.VISIBLE);
        linPrice.setVisibility(mItemsBean.getUid() == PreferenceUtil.getUid() ? View.GONE : View.VISIBLE);
        // The apply area is shown only to the publisher of an open demand (status 0) that also
        // passes the same DateUtils.getdate check that labels the status 已过期 below.
        applyView.setVisibility(mItemsBean.getUid() == PreferenceUtil.getUid()
                && mItemsBean.getStatus() == 0
                && DateUtils.getdate(DateUtils.getDateTime(mItemsBean.getEnd_time(), "yyyy-MM-dd"), "yyyy-MM-dd") ? View.VISIBLE : View.GONE);

        // The sort header row is hidden for a publisher's finished demand and for types 1 and 2,
        // the same types for which no rank is printed on the user's own apply.
        linType.setVisibility((mItemsBean.getUid() == PreferenceUtil.getUid() && mItemsBean.getStatus() == 1) || mItemsBean.getType() == 1 || mItemsBean.getType() == 2 ? View.GONE : View.VISIBLE);
        tvRight.setVisibility("admin".equals(mType) ? View.VISIBLE : View.GONE);

        tvRight.setCompoundDrawables(PublicUtils.getTextImage(mContext, R.mipmap.icon_more_white), null, null, null);

        txtPublisher.setText("发布人：" + mItemsBean.getPublisher());
        txtTitles.setText("标题：" + mItemsBean.getTitle());
        txtContent.setText("内容：" + mItemsBean.getContent());
        txtPrice.setText(StringUtils.moneyyuan(mItemsBean.getPrice() + ""));
        txtUnit.setText("元/" + mItemsBean.getUnit());
        txtTime.setText("截止时间：" + DateUtils.getDateTime(mItemsBean.getEnd_time(), "yyyy年MM月dd日"));
        txtName.setText("联系人：" + mItemsBean.getName());
        txtPhone.setText("联系方式：" + mItemsBean.getPhone());
        txtPhone.setVisibility(TextUtils.isEmpty(mItemsBean.getPhone()) ? View.GONE : View.VISIBLE);
        txtNote.setText("备注：" + mItemsBean.getNote());
        txtLocation.setText(mItemsBean.getLocation());
        // Distance is computed from the activity's mLongitude and mLatitude to the demand's
        // coordinates and formatted by EaseStringUtils.
        txtJuli.setText(EaseStringUtils.getDistance(mLongitude, mLatitude, mItemsBean.getLongitude(), mItemsBean.getLatitude()));
        // Status 1 reads 已完成; status 0 that passes the getdate check reads 已过期; any other case
        // leaves the label blank.
        txtStats.setText(mItemsBean.getStatus() == 1 ? "已完成" :
                mItemsBean.getStatus() == 0 && DateUtils.getdate(DateUtils.getDateTime(mItemsBean.getEnd_time(), "yyyy-MM-dd"), "yyyy-MM-dd") ? "已过期" : "");
        initapply();
    }

    /**
     * Requests all applies for this demand's id; the reply is handled by applylistcall.
     */
    private void initapply() {
        Map<String, Object> map = UserTask.Getmap();
        map.put("id", mItemsBean.getId());
        new DemandapplyallPresenter(new applylistcall()).reqeust(UserTask.Body(map));
    }

    /**
     * Redraws the applies section from an already ordered list: the user's own apply panel, the
     * empty hint and a freshly built adapter.
     */
    private void initapplylist(List<DemandBean.AppliesBean> list) {
        // Scans in display order and stops at the first apply whose uid is the current user's.
        // Entries before it take the else branch, so if no match exists the last else leaves the
        // own panel and the update button hidden. With an empty list the loop body never runs, and
        // these views keep whatever state they had before.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUid() == PreferenceUtil.getUid()) {
                conApplyMy.setVisibility(View.VISIBLE);
                applySelect.setVisibility(mItemsBean.getStatus() == 1 && PreferenceUtil.getUid() == mItemsBean.getConfirm_uid() ? View.VISIBLE : View.GONE);
                applyCode.setVisibility(mItemsBean.getStatus() == 1 ? View.GONE : View.VISIBLE);
                Glide.with(mContext).load(PublicUtils.getGlideImage(list.get(i).getHead()))
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.icon_logo)
                        .into(head);
                // The rank is the position in the list as currently sorted, so index 0 prints
                // 当前排名:1, and the number changes when the user switches between time and price
                // order.
                applyCode.setText(mItemsBean.getType() == 1 || mItemsBean.getType() == 2 ? "" :
                        "当前排名:" + (i + 1));
                applyName.setText(list.get(i).getName());

                // The arrow compares this bid with the demand's own price: a bid of 120 against a
                // price of 100 gets the up icon, 80 gets the down icon, and an equal bid gets the
                // plain price icon.
                applyPrice.setCompoundDrawables(PublicUtils.getTextImage(mContext,
                        list.get(i).getPrice() > mItemsBean.getPrice() ? R.mipmap.icon_demand_top_white :
                                list.get(i).getPrice() < mItemsBean.getPrice() ? R.mipmap.icon_demand_down_white :
                                        R.mipmap.icon_demand_price_white), null, null, null);
                applyPrice.setText("￥" + StringUtils.moneyyuan(list.get(i).getPrice() + ""));
                clickUpdate.setVisibility(View.VISIBLE);
                // Someone who already bid sees the update button instead of the bid bar.
                linPrice.setVisibility(View.GONE);
                break;
            } else {
                linPrice.setVisibility(mItemsBean.getUid() == PreferenceUtil.getUid() ? View.GONE : View.VISIBLE);
                clickUpdate.setVisibility(View.GONE);
                conApplyMy.setVisibility(View.GONE);
            }
        }
        txtNodata.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        recyList.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        // A new adapter and layout manager are set on every redraw, so each sort or edit replaces
        // the whole list view.
        DemandappliesListAdapter adapter = new DemandappliesListAdapter(mContext, list, mItemsBean);
        recyList.setLayoutManager(new LinearLayoutManager(mContext));
        recyList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles the applies reply; on success it is the only place that loads the server list into
     * mApplies.
     */
    class applylistcall implements DataCall<DemandBean> {
        @Override
        public void success(DemandBean bean) {
            if ((bean.getCode() != 0)) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, bean.getCode()));
            } else {
                // An empty reply resets mApplies to a new list, so the sort headers return early
                // instead of sorting nothing.
                txtNodata.setVisibility(bean.getApplies().size() == 0 ? View.VISIBLE : View.GONE);
                if (bean.getApplies().size() != 0) {
                    // mApplies keeps the order the server sent, while only the copy passed to
                    // initapplylist is ordered by desc, so each later sort starts again from the
                    // server order.
                    mApplies = bean.getApplies();
                    initapplylist(PublicUtils.getdemandapply(bean.getApplies(), desc));
                } else
                    mApplies = new ArrayList<>();
            }
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("申请列表请求失败，请稍后再试！");
        }
    }

    /**
     * Forwards the resume and pause events to PublicUtils under this activity's TAG.
     */
    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }

    /**
     * Single handler for all clickable views, dispatching on the view id.
     */
    @OnClick({R.id.click_cancel, R.id.tv_right, R.id.click_location, R.id.click_msg, R.id.click_price, R.id.click_price_add,
            R.id.click_price_down, R.id.click_prices, R.id.click_share, R.id.click_tel,
            R.id.click_time, R.id.click_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                finish();
                break;
            case R.id.click_update:
                // Re-bidding is refused for a finished demand or an open one that passes the
                // getdate check, the same conditions that label the status as finished or expired.
                if (mItemsBean.getStatus() == 1 || (mItemsBean.getStatus() == 0 && DateUtils.getdate(DateUtils.getDateTime(mItemsBean.getEnd_time(), "yyyy-MM-dd"), "yyyy-MM-dd"))) {
                    ToastUtil.show("需求已过期或已完成不可再重新出价");
                    return;
                }
                initedit("update");
                break;
            case R.id.click_location:
                if (mItemsBean == null) return;
                // Offers two map apps; the choice is passed back as the label string, so the case
                // labels must match the text given to getListImage exactly.
                PublicDialog.setSettingpop(mContext, tvRight, PublicUtils.getListImage("百度地图|高德地图"), new OnButtonClick() {
                    @Override
                    public void onName(String str) {
                        switch (str) {
                            case "百度地图":
                                ActivityUtils.goBaiduMap(mContext, mItemsBean.getLocation());
                                break;
                            case "高德地图":
                                ActivityUtils.goGaodeMap(mContext, mItemsBean.getLatitude(), mItemsBean.getLongitude(), mItemsBean.getLocation());
                                break;
                        }
                    }
                });
                break;
            case R.id.click_msg:
                if (mItemsBean == null) return;
                EaseUser user = new EaseUser("" + mItemsBean.getUid());
                // The publisher's uid is used as the chat id, and the display name falls back to
                // the username when the EaseUser has no nickname.
                ChatActivity.actionStart(mContext, "" + mItemsBean.getUid(), user.getNickname() != null ? user.getNickname() : user.getUsername(), 1);
                break;
            case R.id.click_share:
                ShareDialog.setSharepop(tvRight, mContext, "demand", new Gson().toJson(mItemsBean), "");
                break;
            case R.id.click_price:
                initedit("price");
                break;
            case R.id.click_price_down:
                initedit("price_down");
                break;
            case R.id.click_price_add:
                initedit("price_add");
                break;
            case R.id.click_tel:
                if (mItemsBean == null) return;
                // The call starts only if PermissionUtils reports that CALL_PHONE is granted;
                // otherwise nothing further happens in this handler.
                if (PermissionUtils.checkPermission(mContext, Manifest.permission.CALL_PHONE, "拨打电话")) {
                    startActivity(new Intent(
                            Intent.ACTION_CALL, Uri
                            .parse("tel:" + mItemsBean.getPhone())));
                }
                break;
            case R.id.tv_right:
                if (mItemsBean == null) return;
                // Admin menu; which entries appear depends on the demand status passed in, and the
                // chosen label is matched below.
                PublicDialog.showdemandmore(mContext, tvRight, mItemsBean.getStatus(), new OnButtonClick() {
                    @Override
                    public void onName(String str) {
                        switch (str) {
                            case "编辑":
                                // Editing opens DemandCreatActivity in "update" mode with the full
                                // demand as JSON instead of an id.
                                ActivityUtils.skipActivity(mContext, DemandCreatActivity.class, 0, "update", new Gson().toJson(mItemsBean));
                                break;
                            case "分享":
                                ShareDialog.setSharepop(tvRight, mContext, "demand", new Gson().toJson(mItemsBean), "");
                                break;
                            case "删除":
                                // Deletion only happens after the user confirms with 确定;
                                // cancelling or tapping outside just closes the dialog.
                                HintDialog dialog = new HintDialog(mContext, "确定要删除此需求吗？", "取消", "确定", new OnButtonClick() {
                                    @Override
                                    public void onName(String str) {
                                        if (str.equals("确定")) {
                                            Map<String, Object> map = UserTask.Getmap();
                                            map.put("id", mItemsBean.getId());
                                            new DemanddeletePresenter(new deletecall()).reqeust(UserTask.Body(map));
                                        }
                                    }
                                });
                                dialog.setCancelable(true);
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.show();
                                break;
                        }
                    }
                });
                break;
            case R.id.click_time:
                // Nothing to sort until the applies response has arrived. Tapping the time header
                // toggles between 1 and 2, and arriving from a price order starts at 1.
                if (mApplies.size() == 0) return;
                desc = desc == 1 ? 2 : 1;
                settype(desc);
                initapplylist(PublicUtils.getdemandapply(mApplies, desc));
                break;
            case R.id.click_prices:
                if (mApplies.size() == 0) return;
                // Price sorting toggles between 3 and 4, and coming from a time order starts at 3:
                // from 1 a tap gives 3, then 4, then 3.
                desc = desc == 3 ? 4 : 3;
                settype(desc);
                initapplylist(PublicUtils.getdemandapply(mApplies, desc));
                break;
        }
    }

    /**
     * Handles deletion of the whole demand; on success it posts a "demanddelete" event carrying
     * the demand as JSON so subscribers can drop it, then closes this screen.
     */
    class deletecall implements DataCall<DemandBean.ItemsBean> {
        @Override
        public void success(DemandBean.ItemsBean bean) {
            if ((bean.getCode() != 0)) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, bean.getCode()));
            } else {
                ToastUtil.show("删除成功");
                EventBus.getDefault().post(new EventJsonBean("demanddelete", new Gson().toJson(mItemsBean)));
                finish();
            }
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("删除失败，请稍后再试！");
        }
    }

    /**
     * Opens the bid dialog in the given mode ("update", "price", "price_down" or "price_add"),
     * giving it the demand, all applies and the user's own apply.
     */
    private void initedit(String str) {
        DemandBean.AppliesBean bean = null;
        // Looks for the current user's apply; the loop does not break, so the last match wins, and
        // bean stays null when the user has not bid.
        for (int i = 0; i < mApplies.size(); i++) {
            if (mApplies.get(i).getUid() == PreferenceUtil.getUid())
                bean = mApplies.get(i);
        }
        mDemandapplyEditDialog = new DemandapplyEditDialog(mContext, str, mItemsBean, mApplies, bean);
        mDemandapplyEditDialog.setDemandeditlistener(this);
        mDemandapplyEditDialog.setCancelable(true);
        mDemandapplyEditDialog.setCanceledOnTouchOutside(true);
        mDemandapplyEditDialog.show();

    }

    /**
     * Called by the edit dialog with the new applies list; it replaces mApplies and redraws in the
     * current sort order.
     */
    @Override
    public void editdemand(List<DemandBean.AppliesBean> list) {
        mApplies = list;
        initapplylist(PublicUtils.getdemandapply(list, desc));
    }

    /**
     * Called by the edit dialog to withdraw the user's apply; the request is sent only after
     * confirmation and is handled by applycall in "delete" mode.
     */
    @Override
    public void deletedemand() {
        HintDialog dialog = new HintDialog(mContext, "确定要删除请求吗？", "取消", "确定", new OnButtonClick() {
            @Override
            public void onName(String str) {
                if (str.equals("确定")) {
                    Map<String, Object> map = UserTask.Getmap();
                    map.put("id", mItemsBean.getId());
                    new DemandapplydeletePresenter(new applycall("delete")).reqeust(UserTask.Body(map));
                }
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Applies an apply request's result to mApplies according to the mode given at construction; a
     * non-zero code shows the server message and changes nothing.
     */
    class applycall implements DataCall<DemandBean.AppliesBean> {
        String type;

        public applycall(String type) {
            this.type = type;
        }

        @Override
        public void success(DemandBean.AppliesBean bean) {
            if ((bean.getCode() != 0)) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, bean.getCode()));
            } else {
                switch (type) {
                    // Every entry owned by the current user is replaced by the returned bean, with
                    // its uid set to the user's.
                    case "update":
                        for (int i = 0; i < mApplies.size(); i++) {
                            if (mApplies.get(i).getUid() == PreferenceUtil.getUid()) {
                                bean.setUid(PreferenceUtil.getUid());
                                mApplies.set(i, bean);
                            }
                        }
                        break;
                    case "add":
                        // A new local entry is built from the user's saved uid and head image, the
                        // returned name, phone and price, and the current time in milliseconds.
                        mApplies.add(new DemandBean.AppliesBean(PreferenceUtil.getUid(), bean.getName(), PreferenceUtil.getUser("head"), bean.getPhone(), bean.getPrice(), new Date().getTime()));
                        break;
                    case "delete":
                        for (int i = 0; i < mApplies.size(); i++) {
                            if (mApplies.get(i).getUid() == PreferenceUtil.getUid()) {
                                mApplies.remove(i);
                            }
                        }
                        break;
                }
            }
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("请求失败");
        }
    }

    /**
     * Highlights the active sort header: the header for the chosen order gets the theme color and
     * an up or down arrow, and the other gets the default color and black arrow.
     */
    public void settype(int type) {

        // For the time header, 2 shows the up arrow, 1 the down arrow, and a price order (3 or 4)
        // the black arrow; the price header maps 4 and 3 the same way.
        clickTime.setCompoundDrawables(null, null,
                PublicUtils.getTextImage(mContext,
                        type == 2 ? R.mipmap.icon_theme_top_sj : (type == 1 ? R.mipmap.icon_theme_down_sj : R.mipmap.icon_black_down_sj)), null);
        clickPrices.setCompoundDrawables(null, null,
                PublicUtils.getTextImage(mContext,
                        type == 4 ? R.mipmap.icon_theme_top_sj : (type == 3 ? R.mipmap.icon_theme_down_sj : R.mipmap.icon_black_down_sj)), null);

        clickTime.setTextColor(getResources().getColor(type == 1 || type == 2 ? R.color.main_theme : R.color.txt0));
        clickPrices.setTextColor(getResources().getColor(type == 3 || type == 4 ? R.color.main_theme : R.color.txt0));
    }
}
