/*
 * A dialog in which the current user submits a new application to a demand item or edits an
 * existing one. The constructor takes the item, the list of applications and the user's own
 * application, which is null when the user has not yet applied. onCreate fills the fields and
 * picks a mode from mType. On confirm it checks the input and sends either an add request or an
 * update request. The applycall result handler changes the same list in place, hands it to the
 * listener and dismisses the dialog.
 */
package com.talbetix.xiaolingtong.tool.data.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandapplyPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandapplyupdatePresenter;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.StringUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DemandapplyEditDialog extends Dialog {
    private Activity mContext;

    /**
     * Mode string: "price", "price_add" and "price_down" send an add request with different price
     * rules; any other value, such as "update", sends an update request.
     */
    private String    mType;
    private DemandBean.ItemsBean mItemsBean;
    /**
     * Shared list that applycall changes in place and returns through editdemand, so the caller
     * sees the same instance.
     */
    private List<DemandBean.AppliesBean> mAppliesBeanList;
    private DemandBean.AppliesBean mAppliesBean;
    public Demandeditlistener mDemandeditlistener;
    /**
     * Kept as a field because applycall writes the server's error message into it after onCreate
     * has returned.
     */
    private TextView mTxtpassword;

    public DemandapplyEditDialog(Activity context, String type, DemandBean.ItemsBean itemsBean, List<DemandBean.AppliesBean> appliesBeanList, DemandBean.AppliesBean appliesBean) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.mType = type;
        this.mItemsBean = itemsBean;
        this.mAppliesBeanList = appliesBeanList;
        this.mAppliesBean = appliesBean;
    }

    public void setDemandeditlistener(Demandeditlistener demandeditlistener) {
        this.mDemandeditlistener = demandeditlistener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demand_apply_edit_pop);
        CircleImageView mCircleImageView = findViewById(R.id.head);
        TextView mTxtnick = findViewById(R.id.txt_nick);
        TextView click_delete = findViewById(R.id.click_delete);
        final EditText ed_name = findViewById(R.id.ed_name);
        final EditText ed_phone = findViewById(R.id.ed_phone);
        final EditText ed_price = findViewById(R.id.ed_price);
        TextView txt_note = findViewById(R.id.txt_note);
        LinearLayout lin_password = findViewById(R.id.lin_password);
        final EditText ed_password = findViewById(R.id.ed_password);
        mTxtpassword = findViewById(R.id.txt_password);
        // In "price" mode the field cannot take focus, so the prefilled price cannot be edited.
        ed_price.setFocusable(!mType.equals("price"));//如果价格保护就不能获得焦点
        ed_price.setFocusableInTouchMode(!mType.equals("price"));
        // The password row appears only for type 2 items outside update mode, which matches the
        // password check on confirm.
        lin_password.setVisibility(mItemsBean.getType() == 2 && !mType.equals("update") ? View.VISIBLE : View.GONE);
        // An existing application prefills from its own values and makes delete visible; otherwise
        // the stored user nick, phone and the item's listed price are used.
        if (mAppliesBean != null) {
            click_delete.setVisibility(View.VISIBLE);
            ed_name.setText(mAppliesBean.getName());
            ed_phone.setText(mAppliesBean.getPhone());
            ed_price.setText(StringUtils.moneyyuan(mAppliesBean.getPrice() + ""));
        } else {
            ed_name.setText(PreferenceUtil.getUser("nick"));
            ed_phone.setText(PreferenceUtil.getUser("phone"));
            ed_price.setText(StringUtils.moneyyuan(mItemsBean.getPrice() + ""));
        }

        // Modes other than the three price modes leave the note empty, so update shows no price
        // hint.
        String note = "";
        if (mType.equals("price")) {
            note = "注：价格不能修改";
        } else if (mType.equals("price_add")) {
            note = "注：价格不能低于标价";
        } else if (mType.equals("price_down")) {
            note = "注：价格不能高于标价";
        }
        txt_note.setText(note);

        Glide.with(mContext).load(PublicUtils.getGlideImage(PreferenceUtil.getUserinfo("head"))).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_logo).into(mCircleImageView);
        mTxtnick.setText(PreferenceUtil.getUserinfo("nick"));


        //取消
        findViewById(R.id.click_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //删除
        click_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDemandeditlistener != null) {
                    mDemandeditlistener.deletedemand();
                }
                dismiss();
            }
        });

        //确定
        findViewById(R.id.click_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only name and price are required; an empty phone is sent as is.
                if (TextUtils.isEmpty(ed_name.getText().toString().trim()) || TextUtils.isEmpty(ed_price.getText().toString().trim())) {
                    ToastUtil.show("请将申请信息填写完整");
                    return;
                }
                if (ed_price.getText().toString().substring(0, 1).equals(".")) {
                    ToastUtil.show("请输入正确的价格");
                    return;
                }
                // The entered value is multiplied by 100 and rounded to whole cents before
                // comparing with getPrice(). For example, 12.5 becomes 1250 and must be at least the
                // listed price in this mode.
                if (mType.equals("price_add") && Math.round(Double.valueOf(ed_price.getText().toString().trim()) * 100) < mItemsBean.getPrice()) {
                    ToastUtil.show("价格不能低于标价");
                    return;
                }
                // Mirror of the price_add check. With a listed price of 1000, entering 12 gives
                // 1200, which is greater than 1000, so it is rejected.
                if (mType.equals("price_down") && Math.round(Double.valueOf(ed_price.getText().toString().trim()) * 100) > mItemsBean.getPrice()) {
                    ToastUtil.show("价格不能高于标价");
                    return;
                }
                // Type 2 items need a password before any submit except an update, where the
                // password row is hidden.
                if (mItemsBean.getType() == 2 && !mType.equals("update") && TextUtils.isEmpty(ed_password.getText().toString().trim())) {
                    ToastUtil.show("请输入邀约密码");
                    return;
                }
                // The request body carries the item id, the trimmed fields and the stored head.
                // The price is passed through StringUtils.num100 before sending.
                Map<String, Object> map = UserTask.Getmap();
                map.put("id", mItemsBean.getId());
                map.put("name", ed_name.getText().toString().trim());
                map.put("head", PreferenceUtil.getUserinfo("head"));
                map.put("phone", ed_phone.getText().toString().trim());
                map.put("price", StringUtils.num100(Double.valueOf(ed_price.getText().toString().trim())));
                // The password is sent only when it was required above: a type 2 item outside
                // update mode.
                if (!mType.equals("update") && mItemsBean.getType() == 2) {
                    map.put("password", mItemsBean.getType() == 2 ? ed_password.getText().toString().trim() : "");
                }
                if (mType.equals("price") || mType.equals("price_add") || mType.equals("price_down")) {//添加
                    new DemandapplyPresenter(new applycall("add")).reqeust(UserTask.Body(map));
                } else {//修改
                    new DemandapplyupdatePresenter(new applycall("update")).reqeust(UserTask.Body(map));
                }

            }
        });
    }

    /**
     * The type tag given at construction ("add" or "update") decides how a successful reply
     * changes mAppliesBeanList.
     */
    class applycall implements DataCall<DemandBean.AppliesBean> {
        String type;

        public applycall(String type) {
            this.type = type;
        }

        @Override
        public void success(DemandBean.AppliesBean data) {
            // A non-zero code shows the server message as a toast and in the password text. That
            // text is visible only for code -1151. The early return keeps the dialog open so the
            // user can correct the input and resend.
            if (data.getCode() != 0) {
                mTxtpassword.setVisibility(data.getCode() == -1151 ? View.VISIBLE : View.GONE);
                mTxtpassword.setText(ApiCodeUtils.getCode(mContext, data.getCode()));
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            } else {
                switch (type) {
                    case "add":
                        // Appends a new entry from the reply's name, phone and price, with the
                        // current uid, the stored head and the current time in milliseconds.
                        mAppliesBeanList.add(new DemandBean.AppliesBean(PreferenceUtil.getUid(), data.getName(), PreferenceUtil.getUser("head"), data.getPhone(), data.getPrice(), new Date().getTime()));
                        break;
                    case "update":
                        // Every entry whose uid matches the current user is replaced by the reply
                        // object, after the current uid has been written onto that object.
                        for (int i = 0; i < mAppliesBeanList.size(); i++) {
                            if (mAppliesBeanList.get(i).getUid() == PreferenceUtil.getUid()) {
                                data.setUid(PreferenceUtil.getUid());
                                mAppliesBeanList.set(i, data);
                            }
                        }
                        break;
                    case "delete":
                        for (int i = 0; i < mAppliesBeanList.size(); i++) {
                            if (mAppliesBeanList.get(i).getUid() == PreferenceUtil.getUid()) {
                                mAppliesBeanList.remove(i);
                            }
                        }

                        break;
                }
                // The listener receives the same list object that was just changed, not a copy.
                if (mDemandeditlistener != null) {
                    mDemandeditlistener.editdemand(mAppliesBeanList);
                }
            }
            // Reached only when the code is 0; error codes return earlier and leave the dialog
            // open.
            dismiss();
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("请求失败");
        }
    }

    /**
     * Callback to the host: editdemand follows a successful add or update, and deletedemand
     * follows a tap on delete.
     */
    public interface Demandeditlistener {
        void editdemand(List<DemandBean.AppliesBean> appliesBeanList);

        void deletedemand();
    }
}
