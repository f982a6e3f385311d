/*
 * Shows one business card in detail and lets the user call its number, save it to or remove it
 * from the card folder, share it, or open their own card. initData picks the data source from the
 * "title" extra. "list" parses a card passed as JSON in "content". "seach" fetches the card by uid
 * through CardgetPresenter and fills the view in getcall. Both paths store the card in mCard and
 * render it with initdetails. The click handler and collectcall read and update that same mCard,
 * so the call, save and share actions do nothing until a card has arrived.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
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
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.bean.UserCardBean;
import com.talbetix.xiaolingtong.tool.data.dialog.ShareDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.CardcollectPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.CarddeletePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.CardgetPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PermissionUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.talbetix.xiaolingtong.tool.view.CardView;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 功能描述：名片夹详情
 */
public class CarddetailsActivity extends BaseInitActivity {
    @BindView(R.id.click_cancel)
    ImageView clickCancel;//取消
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.card_share)
    CardView cardShare;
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
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.card_verification)
    ConstraintLayout cardVerification;
    @BindView(R.id.click_phone)
    TextView clickPhone;
    @BindView(R.id.click_email)
    TextView clickEmail;
    @BindView(R.id.click_address)
    TextView clickAddress;
    @BindView(R.id.txt_keyword)
    TextView txtKeyword;
    @BindView(R.id.my_card)
    TextView myCard;
    @BindView(R.id.click_save)
    TextView clickSave;
    @BindView(R.id.lin_card)
    LinearLayout linCard;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Card now on screen. It stays null until a parsed or fetched card arrives, and each card
     * action in onViewClicked checks it before use.
     */
    private UserCardBean.CardBean mCard;
    public static final String TAG = "CarddetailsActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carddetails;
    }

    @Override
    protected void initData() {
        super.initData();
        //获取数据
        String uid = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            //seach 通过获取ID
            if (title.equals("seach") && !(TextUtils.isEmpty(uid) || (!TextUtils.isEmpty(uid) && uid.equals("0")))) {
                Map<String, Object> map = UserTask.Getmap();
                map.put("uid", Integer.valueOf(uid));
                new CardgetPresenter(new getcall()).reqeust(UserTask.Body(map));
            }
            //列表中已经获取完成
            if (title.equals("list")) {
                String content = getIntent().getStringExtra("content");
                Gson gson = new Gson();
                // Gson returns null for null or empty content, in which case nothing is rendered
                // and mCard stays null.
                mCard = gson.fromJson(content, UserCardBean.CardBean.class);
                if (mCard != null) {
                    initdetails(mCard);
                }
            }
        }
        // The share icon is set on every open, whatever the source, because it does not depend on
        // the card.
        tvRight.setCompoundDrawables( //设置左图标
                PublicUtils.getTextImage(mContext, R.mipmap.icon_shop_share), null, null, null);
    }


    @OnClick({R.id.click_cancel, R.id.click_phone, R.id.click_save, R.id.my_card, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                finish();
                break;
            case R.id.click_phone:
                // The call starts only when a card and phone exist and the CALL_PHONE check
                // passes. ACTION_CALL dials directly instead of opening the dialer.
                if (mCard != null && !TextUtils.isEmpty(mCard.getPhone()) &&
                        PermissionUtils.checkPermission(mContext, Manifest.permission.CALL_PHONE, "拨打电话")) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mCard.getPhone()));
                    startActivity(intent);
                }
                break;
            case R.id.my_card:
                ActivityUtils.skipActivity(mContext, UserCardActivity.class);
                break;
            case R.id.click_save://保存名片
                if (mCard != null) {
                    Map<String, Object> map = UserTask.Getmap();
                    map.put("uid", mCard.getUid());
                    // The current collected flag picks the request: a collected card gets a
                    // delete, any other gets a collect. The flag is also handed to collectcall so
                    // its reply can flip it.
                    if (mCard.isCollected()) {//删除
                        new CarddeletePresenter(new collectcall(mCard.isCollected())).reqeust(UserTask.Body(map));
                    } else {//保存
                        new CardcollectPresenter(new collectcall(mCard.isCollected())).reqeust(UserTask.Body(map));
                    }
                }
                break;
            case R.id.tv_right://分享
                if (mCard != null) {
                    // Shares the card as JSON together with the image from cardShare.getCard(),
                    // anchored on the card container.
                    ShareDialog.setSharepop(cardVerification, mContext, "businessCard", new Gson().toJson(mCard), cardShare.getCard());
                }

                break;
        }
    }

    /**
     * Fills every field from the card. It runs after the parse in initData or a successful fetch
     * in getcall.
     */
    private void initdetails(UserCardBean.CardBean card) {
        txtTitle.setText(card.getName() + "的名片");

        // Bit 0 of verification marks a verified card. For 3 (binary 11), 3 & 1 = 1 selects the
        // verified background; for 2 (binary 10) the result is 0 and the plain white one is used.
        cardVerification.setBackgroundResource((card.getVerification() & 1) > 0
                ? R.drawable.card_verification_10 : R.drawable.white_bg_10);//名片认证

        Glide.with(mContext)
                .load(PublicUtils.getGlideImage(card.getHead())).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_logo)
                .into(userHead);
        txtName.setText(card.getName());
        txtJob.setText(card.getJob());
        txtCompany.setText(card.getCompany());
        txtPhone.setText(card.getPhone());
        txtEmail.setText(card.getEmail());
        txtAddress.setText(card.getAddress());

        cardShare.setCard(card);//设置名片

        clickPhone.setText("电话：" + card.getPhone());
        clickEmail.setText("邮箱：" + card.getEmail());
        clickAddress.setText("地址：" + card.getAddress());

        // The keyword is wrapped in a font tag so Html.fromHtml colours it blue after the label.
        String keyword = "<font color='#147CEB'> " + card.getKeyword() + " </font>";
        txtKeyword.setText(Html.fromHtml("关键词：" + keyword));
        //已经添加了名片夹
        clickSave.setText(mCard.isCollected() ? "取消收藏名片夹" : "保存至名片夹");

    }

    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }

    //获取数据
    class getcall implements DataCall<UserCardBean> {

        @Override
        public void success(UserCardBean data) {
            // A non-zero code is shown as a message through ApiCodeUtils, and the screen stays
            // unrendered.
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }
            if (data.getCard() != null) {
                mCard = data.getCard();
                initdetails(mCard);
            }
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("获取失败，请稍后再试！");
        }
    }


    //收藏名片
    class collectcall implements DataCall<Result> {
        /**
         * Collected state at the moment the request was sent; it is not read again when the reply
         * comes.
         */
        boolean collected;

        public collectcall(boolean collected) {
            this.collected = collected;
        }

        @Override
        public void success(Result data) {
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }
            //更新收藏
            mCard.setCollected(!collected);
            clickSave.setText(mCard.isCollected() ? "取消收藏名片夹" : "保存至名片夹");

            //重新更新列表
            EventBus.getDefault().post(new EventJsonBean("cardcollected", new Gson().toJson(mCard)));

        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("请求失败，请稍后再试！");
        }
    }
}
