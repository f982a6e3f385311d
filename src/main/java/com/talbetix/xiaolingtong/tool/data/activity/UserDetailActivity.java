/*
 * Shows another user's profile, identified by a numeric uid passed in the launching intent, and
 * also refreshes the stored nickname and avatar of the signed-in chat user. initData starts two
 * independent requests. The first is a presenter call whose UsersCall callback fills the header,
 * counters, signature, keyword tags and location, then caches the whole response as JSON. The
 * second is a chat-SDK user-info fetch whose result is written to PreferenceManager. The loading
 * indicator shown in initView is dismissed by either UsersCall outcome, and tapping the avatar
 * opens the image viewer only after a successful profile response has been stored.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.common.utils.PreferenceManager;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.bean.UserDetailsBean;
import com.talbetix.xiaolingtong.tool.data.presenter.UserdetailsPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.talbetix.xiaolingtong.tool.view.FlowLayout;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.widget.CircleImageView;
import com.hyphenate.util.EMLog;

import java.util.List;
import java.util.Map;

public class UserDetailActivity extends BaseInitActivity {

    private static String TAG = "UserDetailActivity";
    @BindView(R.id.click_left)
    ImageView clickLeft;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.rz_user)
    ImageView rzUser;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.sex_image)
    ImageView sexImage;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_code)
    TextView txtCode;//晓灵通

    @BindView(R.id.txt_fans)
    TextView txtFans;
    @BindView(R.id.txtlike)
    TextView txtlike;
    @BindView(R.id.txt_follow)
    TextView txtFollow;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.keyword_list)
    FlowLayout keywordList;
    @BindView(R.id.con_user)
    ConstraintLayout conUser;
    @BindView(R.id.txt_qm)
    TextView txtQm;
    @BindView(R.id.lin_qm)
    LinearLayout linQm;
    /**
     * Read from the "uid" intent extra in initData. It must parse as a decimal int, because
     * initUser passes it through Integer.valueOf, which throws on null or non-numeric text.
     */
    private String uid;
    /**
     * Stays null until a response with code 0 arrives; onViewClicked checks it before using the
     * avatar URL.
     */
    private UserDetailsBean mUserDetailsBean;
    private UserdetailsPresenter mUserdetailsPresenter;

    /**
     * Callers pass the uid as a string; it is converted to an integer only when the request body
     * is built.
     */
    public static void actionStart(Context context, String uid) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The matching dismissLoading is called in both UsersCall.success and UsersCall.fail, so
        // every completed request hides the indicator.
        showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        // uid must be assigned before initUser, which reads it at once; the two calls that follow
        // do not wait for each other.
        uid = getIntent().getStringExtra("uid");
        initUser();
        intSelfDate();

    }

    private void initUser() {
        // The map from UserTask.Getmap is extended with the numeric uid, so for uid "1024" the
        // body carries the Integer 1024, not the string.
        Map<String, Object> map = UserTask.Getmap();
        map.put("uid", Integer.valueOf(uid));
        // A new presenter is built on each call, with UsersCall as its DataCall receiving either
        // success or fail.
        mUserdetailsPresenter = new UserdetailsPresenter(new UsersCall());
        mUserdetailsPresenter.reqeust(UserTask.Body(map));
    }


    @OnClick({
            R.id.click_left, R.id.user_head
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_left:
                finish();
                break;
            case R.id.user_head:
                // Both checks matter. Before a successful response mUserDetailsBean is null, and
                // an empty head value would give the viewer nothing to show, so in either case the
                // tap is ignored.
                if (mUserDetailsBean != null && !TextUtils.isEmpty(mUserDetailsBean.getUser().getHead())) {
                    ShowImageVideoActivity.actionStart(mContext, PublicUtils.getListImage(mUserDetailsBean.getUser().getHead()), "0");
                }
                break;
        }

    }

    /**
     * 保存个人信息到本地
     */
    private void intSelfDate(){
        // Queries the signed-in chat account, not the profile being shown, so this runs whatever
        // uid was opened.
        String usernames[] = {EMClient.getInstance().getCurrentUser()};
        //构造要查询属性
        EMUserInfo.EMUserInfoType[] types = new EMUserInfo.EMUserInfoType[] {
                EMUserInfo.EMUserInfoType.NICKNAME,
                EMUserInfo.EMUserInfoType.AVATAR_URL
        };
        EMClient.getInstance().userInfoManager().fetchUserInfoByAttribute(usernames, types, new EMValueCallBack<Map<String, EMUserInfo>>() {
            @Override
            public void onSuccess(Map<String, EMUserInfo> map) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //处理昵称
                        EMUserInfo info = map.get(EMClient.getInstance().getCurrentUser());
                        // Each attribute is saved only when present, so a missing nickname or
                        // avatar leaves the value stored before unchanged.
                        if(info != null && info.getNickName() != null){
                            PreferenceManager.getInstance().setCurrentUserNick(info.getNickName());
                        }
                        if(info != null && info.getAvatarUrl() != null){
                            PreferenceManager.getInstance().setCurrentUserAvatar(info.getAvatarUrl());
                        }
                    }
                });
            }

            @Override
            public void onError(int error, String errorMsg) {
                // Errors are only logged; the stored nickname and avatar keep their previous
                // values.
                EMLog.e(TAG, "fetchUserInfoByIds error:" + error + " errorMsg:" + errorMsg);
            }
        });
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    class UsersCall implements DataCall<UserDetailsBean> {

        @Override
        public void success(UserDetailsBean data) {
            dismissLoading();
            // A non-zero code is turned into a message by ApiCodeUtils, and nothing on screen or
            // in the cache changes.
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }
            mUserDetailsBean = data;
            // Only the lowest bit of the verification value controls the badge: 3 & 1 is 1, so it
            // shows, while 2 & 1 is 0, so it hides.
            rzUser.setVisibility((data.getUser().getVerification() & 1) > 0 ? View.VISIBLE : View.GONE);
            // Falls back to the numeric uid when the nickname is empty, so user 1024 with no nick
            // is shown as "1024".
            txtName.setText(!TextUtils.isEmpty(data.getUser().getNick()) ? data.getUser().getNick() : "" + data.getUser().getUid());
            Glide.with(UserDetailActivity.this)
                    .load(PublicUtils.getGlideImage(data.getUser().getHead()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.mipmap.icon_logo)
                    .into(userHead);
            txtCode.setText("晓灵通号："+data.getUser().getUid());
            // Going by the getters, txtFans shows the fans count, txtlike the follow count and
            // txtFollow the like count, each after its own label.
            txtFans.setText("粉丝：" + data.getUser().getFans_count() + "");
            txtlike.setText("关注：" + data.getUser().getFollow_count() + "");
            txtFollow.setText("获赞数：" + data.getUser().getLike_count() + "");
            // Gender values 0 and 2 share the icon_sex background; any other value gets icon_sexs.
            sexImage.setBackgroundResource(data.getUser().getGender() == 0 || data.getUser().getGender() == 2 ? R.mipmap.icon_sex : R.mipmap.icon_sexs);
            // An empty signature is replaced with a fixed placeholder sentence instead of leaving
            // the line blank.
            txtQm.setText(!TextUtils.isEmpty(data.getUser().getSignature()) ? data.getUser().getSignature() : "该用户还未设置个性签名哦！");
            if (!TextUtils.isEmpty(data.getUser().getKeyword())) {
                //添加关键字显示的标签
                LinearLayout.LayoutParams mTvLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // One layout-params object is shared by every tag; setMargins takes pixels, so
                // each tag gets a 5 px left and 2 px top gap.
                mTvLp.setMargins(5, 2, 0, 0);
                if (keywordList != null) {
                    // Old tags are removed first, so a repeated success replaces the tags instead
                    // of appending to them.
                    keywordList.removeAllViews();
                }
                // The keyword string is split into a list by the same helper used for image lists,
                // and each entry becomes one single-line label inflated from layout_shop_lable.
                List<String> list = PublicUtils.getListImage(data.getUser().getKeyword());
                for (int i = 0; i < list.size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_lable, null);
                    TextView textLable = view.findViewById(R.id.textlable);
                    textLable.setText(list.get(i));
                    textLable.setSingleLine();
                    textLable.setLayoutParams(mTvLp);
                    textLable.setBackgroundResource(R.drawable.red_bg_5);
                    keywordList.addView(view, mTvLp);
                }
            }
            PublicUtils.setlocation(data.getUser().getLongitude(), data.getUser().getLatitude(), txtAddress);
            String datas = new Gson().toJson(data);
            // The full response is cached as JSON in the "Xiaolingtong" preferences, under the
            // signed-in chat user's id followed by "userdetails" (e.g. "abcuserdetails" for user
            // "abc"), whatever uid was displayed.
            PreferenceUtil.putString("Xiaolingtong", EMClient.getInstance().getCurrentUser() + "userdetails", datas);
        }

        @Override
        public void fail(ApiException e) {
            dismissLoading();
            // Any failure shows one generic message; mUserDetailsBean stays as it was.
            ToastUtil.show("用户信息获取失败");
        }

    }



    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }


}
