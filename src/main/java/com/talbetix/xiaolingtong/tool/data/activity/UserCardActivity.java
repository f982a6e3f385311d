/*
 * Shows a business card built from the user info that PreferenceUtil stores, plus the actions
 * around it. initData renders cached info through initdata; when nothing is cached it asks
 * UserinfoPresenter, and UserinfoCall renders and caches a successful reply. The screen registers
 * with EventBus in initView and unregisters in onDestroy, and between those a "usercardupdate"
 * event re-renders from the cache. Clicks open the card editor or the card list, place a call, or
 * turn the card fields into JSON for ShareDialog, all reading the shared mUserinfoBean field.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserCardBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserinfoBean;
import com.talbetix.xiaolingtong.tool.data.dialog.ShareDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.UserinfoPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PermissionUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.talbetix.xiaolingtong.tool.view.CardView;
import com.hyphenate.easeui.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCardActivity extends BaseInitActivity {
    public static final String TAG = "UserCardActivity";
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_job)
    TextView txtJob;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.click_share)
    TextView clickShare;
    @BindView(R.id.card_share)
    CardView cardShare;
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.click_card_set)
    ConstraintLayout clickCardSet;
    @BindView(R.id.lin_card)
    LinearLayout linCard;
    @BindView(R.id.lin_nocard)
    LinearLayout linNocard;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_keyword)
    TextView txtKeyword;
    @BindView(R.id.click_phone)
    TextView clickPhone;
    @BindView(R.id.click_email)
    TextView clickEmail;
    @BindView(R.id.click_address)
    TextView clickAddress;
    @BindView(R.id.click_add_card)
    TextView clickAddCard;
    /**
     * The source for rendering, calling and sharing. It stays null until cached or fetched info
     * arrives, and the call and share handlers do nothing while it is null.
     */
    private UserinfoBean mUserinfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        txtTitle.setText("我的名片");
        tvRight.setText("名片夹");

        // Cached info renders without any network call. Only an empty cache sends a request, whose
        // reply is rendered and saved in UserinfoCall.
        if (PreferenceUtil.getUserinfo() != null) {
            mUserinfoBean = PreferenceUtil.getUserinfo();
            initdata(mUserinfoBean);
        } else {
            new UserinfoPresenter(new UserinfoCall()).reqeust(UserTask.Body(UserTask.Getmap()));
        }
    }


    @OnClick({R.id.click_cancel, R.id.click_share, R.id.click_add_card, R.id.click_card_set, R.id.tv_right, R.id.click_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                finish();
                break;

            // Both the empty-card prompt and the card itself open the same editor.
            case R.id.click_add_card:
            case R.id.click_card_set:
                ActivityUtils.skipActivity(mContext, UserCardSetActivity.class);
                break;
            case R.id.tv_right:
                ActivityUtils.skipActivity(mContext, CardListActivity.class);
                break;
            case R.id.click_phone:
                //拨打电话
                if (mUserinfoBean != null && !TextUtils.isEmpty(mUserinfoBean.getUser().getPhone())) {
                    if (PermissionUtils.checkPermission(mContext, Manifest.permission.CALL_PHONE, "拨打电话")) {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mUserinfoBean.getUser().getPhone())));
                    }
                }
                break;
            case R.id.click_share:
                if (mUserinfoBean == null) {
                    return;
                }
                // Copies eight user fields into a CardBean, which Gson turns into the JSON
                // payload.
                UserCardBean.CardBean bean = new UserCardBean.CardBean();
                bean.setName(mUserinfoBean.getUser().getName());
                bean.setJob(mUserinfoBean.getUser().getJob());
                bean.setCompany(mUserinfoBean.getUser().getCompany());
                bean.setPhone(mUserinfoBean.getUser().getPhone());
                bean.setAddress(mUserinfoBean.getUser().getAddress());
                bean.setKeyword(mUserinfoBean.getUser().getKeyword());
                bean.setHead(mUserinfoBean.getUser().getHead());
                bean.setUid(mUserinfoBean.getUser().getUid());

                String toJson = new Gson().toJson(bean);
                // The share dialog is anchored at clickCardSet and gets the "businessCard" type,
                // the JSON, and the card that cardShare renders.
                ShareDialog.setSharepop(clickCardSet, mContext, "businessCard", toJson, cardShare.getCard());
                break;
            default:
                break;
        }
    }


    private void initdata(UserinfoBean bean) {
        // Bit 0 of verification picks the background: 3 & 1 = 1 gives the verified style, while 2
        // & 1 = 0 gives the plain white one.
        clickCardSet.setBackgroundResource((bean.getUser().getVerification() & 1) > 0 ? R.drawable.card_verification_10 : R.drawable.white_bg_10);
        // An empty name counts as no card yet: the prompt shows, and the card and share views are
        // hidden.
        linNocard.setVisibility(TextUtils.isEmpty(bean.getUser().getName()) ? View.VISIBLE : View.GONE);
        linCard.setVisibility(TextUtils.isEmpty(bean.getUser().getName()) ? View.GONE : View.VISIBLE);
        cardShare.setVisibility(TextUtils.isEmpty(bean.getUser().getName()) ? View.GONE : View.VISIBLE);
        Glide.with(mContext)
                .load(PublicUtils.getGlideImage(bean.getUser().getHead()))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_logo)
                .into(userHead);

        txtName.setText(bean.getUser().getName());
        txtJob.setText(bean.getUser().getJob());
        txtCompany.setText(bean.getUser().getCompany());
        txtPhone.setText(bean.getUser().getPhone());
        txtEmail.setText(bean.getUser().getEmail());
        cardShare.setCard(bean);
        txtAddress.setText(bean.getUser().getAddress());
        clickPhone.setText("电话：" + bean.getUser().getPhone());
        clickEmail.setText("邮箱：" + bean.getUser().getEmail());
        clickAddress.setText("地址：" + bean.getUser().getAddress());
        // The keyword is padded with a space on each side inside a blue font tag, which
        // Html.fromHtml renders as coloured text.
        String color = "<font color='" + "#147CEB" + "'>" + " " + bean.getUser().getKeyword() + " " + "</font>";
        txtKeyword.setText(Html.fromHtml("关键词：" + color));
    }

    class UserinfoCall implements DataCall<UserinfoBean> {
        @Override
        public void success(UserinfoBean bean) {
            // Any non-zero code shows the mapped message and leaves the screen and mUserinfoBean
            // unchanged.
            if (bean.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, bean.getCode()));
                return;
            }
            // On code 0 the reply is kept, rendered and then cached, so later opens and
            // "usercardupdate" events read it without a request.
            mUserinfoBean = bean;
            initdata(bean);
            //保存用户信息
            PreferenceUtil.setUserinfo(bean);
        }

        /**
         * A failure is shown as a toast, and the screen keeps its layout defaults.
         */
        @Override
        public void fail(ApiException e) {
            ToastUtil.show("用户信息获取失败");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageText(EventJsonBean messagebean) {
        // Events without a type are ignored. "usercardupdate" redraws from the cache, not from the
        // network, and share and call then use the same updated card.
        if (messagebean.getType() == null) {
            return;
        }
        if (messagebean.getType().equals("usercardupdate")) {
            // With an empty cache the event changes nothing.
            if (PreferenceUtil.getUserinfo() != null) {
                mUserinfoBean = PreferenceUtil.getUserinfo();
                initdata(mUserinfoBean);

            }
        }
    }

    // 【重写】resume()方法
    @Override
    protected void onResumes() {
        // Passes this screen's TAG to PublicUtils on the base class's resume hook; onPauses does
        // the same on pause.
        PublicUtils.setonResume(mContext, TAG);

    }

    // 【重写】pause()方法
    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);

    }

    // 【重写】onDestroy()方法
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
