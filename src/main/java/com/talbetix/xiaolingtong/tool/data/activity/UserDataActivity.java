/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday and signature.
 * initData loads the profile through UserinfoPresenter into mUser and the text views, and
 * pull-to-refresh loads it again. The nickname, gender, birthday and signature edits each set type
 * and send a request through a presenter whose UserCall reply updates the matching view and mUser.
 * The avatar edit takes two requests: UploadCall uploads the picked file, then UserHeadCall saves
 * the returned URL and announces the new avatar.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cmcy.medialib.utils.MediaSelector;
import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.common.livedatas.LiveDataBus;
import com.talbetix.xiaolingtong.tool.common.utils.PreferenceManager;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.FileBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserinfoBean;
import com.talbetix.xiaolingtong.tool.data.dialog.EditTextDialog;
import com.talbetix.xiaolingtong.tool.data.dialog.HintDialog;
import com.talbetix.xiaolingtong.tool.data.dialog.PublicDialog;
import com.talbetix.xiaolingtong.tool.data.dialog.UserEditFragment;
import com.talbetix.xiaolingtong.tool.data.presenter.UploadAvatarPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserBirthdayPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserGenderPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserHeadPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserNickPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserSignaturePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserinfoPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.hyphenate.easeui.OnButtonClick;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the refresh listener so the pull gesture reloads the profile; load-more has nothing
 * to fetch and is closed at once.
 */
public class UserDataActivity extends BaseInitActivity implements OnRefreshLoadMoreListener {
    public static final String TAG = "UserDataActivity";

    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.userhead)
    CircleImageView userhead;
    @BindView(R.id.usernick)
    TextView usernick;
    @BindView(R.id.usersex)
    TextView usersex;
    @BindView(R.id.useryear)
    TextView useryear;
    @BindView(R.id.userbrief)
    TextView userbrief;
    @BindView(R.id.lin_head)
    LinearLayout linHead;
    @BindView(R.id.lin_nickname)
    LinearLayout linNickname;
    @BindView(R.id.lin_sex)
    LinearLayout linSex;
    @BindView(R.id.lin_year)
    LinearLayout linYear;
    @BindView(R.id.lin_userbrief)
    LinearLayout linUserbrief;
    @BindView(R.id.settingRefreshLayout)
    SmartRefreshLayout settingRefreshLayout;

    /**
     * Profile from the last successful user-info reply, null until one arrives; the edit replies
     * write their changed field into it, so the gender check in onViewClicked sees a gender set in
     * this session.
     */
    private UserinfoBean.UserBean mUser;

    /**
     * Names the field the last edit changed: "nick", "sex", "birthday" or "signature". Each UserCall
     * takes it when created, so it is set before each request goes out.
     */
    private String type;

    public static void actionStart(Context context) {
        // No extras are put on the intent; the screen fetches everything it shows in initData.
        Intent intent = new Intent(context, UserDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        txtTitle.setText("个人信息");
        settingRefreshLayout.setEnableRefresh(true);
        // The activity itself receives both refresh and load-more callbacks.
        settingRefreshLayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // Must exist before inityear hands it to the picker as the initial date, and before the
        // user-info reply writes the saved birthday into it and builds the picker again.
        mSelectedDate = Calendar.getInstance();
        inituser();
        inityear();

    }

    private void inituser() {
        // Each load builds a new presenter and callback; the body is UserTask's common parameter
        // map with no extra keys.
        UserinfoPresenter userinfoPresenter = new UserinfoPresenter(new UserinfoCall());
        userinfoPresenter.reqeust(UserTask.Body(UserTask.Getmap()));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Closes the load-more state immediately, as this screen has no further pages.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        inituser();
        // finishRefresh is called here rather than in UserinfoCall, so closing the indicator does
        // not depend on the reply arriving or succeeding.
        refreshLayout.finishRefresh();
    }

    /**
     * Birthday picker, replaced each time inityear runs; it is null only before initData, which
     * the lin_year click checks.
     */
    TimePickerView pvTime;
    private Calendar mSelectedDate;

    /**
     * Builds a fresh picker every call, opening on mSelectedDate and limited to the range set
     * below; UserinfoCall calls it again after moving mSelectedDate to the saved birthday.
     */
    private void inityear() {
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1901, 0, 23);
        // The upper bound is the current year, month and day, so a day after today cannot be
        // picked.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DATE));
        // In setType the six flags map to year, month, day, hour, minute and second, so only the
        // first three columns are shown, labelled with the matching entries of setLabel.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // type is set before the UserCall is created because UserCall copies it when
                // constructed, and the birthday branch of that reply depends on it.
                type = "birthday";
                Map<String, Object> map = UserTask.Getmap();
                // Sent as yyyy-MM-dd text from getTimes, the same layout UserinfoCall cuts apart
                // with substring when the profile comes back.
                map.put("birthday", getTimes(date));
                UserBirthdayPresenter birthdayPresenter = new UserBirthdayPresenter(new UserCall());
                birthdayPresenter.reqeust(UserTask.Body(map));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setDate(mSelectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    private String getTimes(Date date) {
        // A new formatter per call, using the default locale and time zone; for any picked day the
        // result has the year at positions 0-3, month at 5-6 and day from 8 on.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //转化为String
        return format.format(date);

    }

    @Override
    protected void onResumes() {
        // Reports the screen's TAG to PublicUtils on resume, paired with the pause call in
        // onPauses.
        PublicUtils.setonResume(mContext, UserDataActivity.TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, UserDataActivity.TAG);
    }

    @OnClick({R.id.click_cancel, R.id.lin_nickname, R.id.lin_sex, R.id.lin_year, R.id.lin_userbrief, R.id.lin_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                onBackPressed();
                break;
            case R.id.lin_nickname:
                // Prefilled with the nickname currently shown; onName receives the entered text
                // and sends it as the new nick.
                EditTextDialog nicksetting = new EditTextDialog(mContext, "请输入昵称", usernick.getText().toString(), "确定", 10, new OnButtonClick() {
                    @Override
                    public void onName(String txt) {
                        type = "nick";
                        Map<String, Object> map = UserTask.Getmap();
                        map.put("nick", txt);
                        UserNickPresenter nickPresenter = new UserNickPresenter(new UserCall());
                        nickPresenter.reqeust(UserTask.Body(map));
                    }
                });
                nicksetting.setCancelable(true);
                nicksetting.setCanceledOnTouchOutside(true);
                nicksetting.show();
                break;
            case R.id.lin_sex:
                // Gender can be set only once: if mUser holds 1 or 2 the toast shows and the
                // method returns, while 0 or a still-null mUser lets the picker open.
                if (mUser != null) {
                    if (mUser.getGender() != 0) {
                        ToastUtil.show("性别已设置不能再次更改！");
                        return;
                    }
                }
                // The option chosen in the popup reaches onName as its label; 男 leads to gender 1
                // and 女 to 2, the same codes UserinfoCall turns back into labels.
                PublicDialog.setSettingpop(mContext, usersex, PublicUtils.getListImage("男|女"), new OnButtonClick() {
                    // Holds whichever confirm dialog was built last; it is replaced on each pick.
                    private HintDialog mHintDialog;

                    @SuppressLint("NewApi")
                    @Override
                    public void onName(String txt) {
                        switch (txt) {
                            case "男":
                                // The confirm dialog guards the one-time change, and only its 确定
                                // button sends the request; 取消 or dismissing it sends nothing.
                                mHintDialog = new HintDialog(mContext, "性别只能更改一次，确定要更改吗？", "取消", "确定", new OnButtonClick() {
                                    @Override
                                    public void onName(String txt) {
                                        if (txt.equals("确定")) {
                                            initSex(1);
                                        }
                                    }
                                });
                                mHintDialog.setCanceledOnTouchOutside(true);
                                mHintDialog.setCancelable(true);
                                mHintDialog.show();
                                break;
                            case "女":
                                mHintDialog = new HintDialog(mContext, "性别只能更改一次，确定要更改吗？", "取消", "确定", new OnButtonClick() {
                                    @Override
                                    public void onName(String txt) {
                                        if (txt.equals("确定")) {
                                            initSex(2);
                                        }
                                    }
                                });
                                mHintDialog.setCanceledOnTouchOutside(true);
                                mHintDialog.setCancelable(true);
                                mHintDialog.show();
                                break;
                        }
                    }
                });
                break;

            case R.id.lin_year:
                // The null check covers a click arriving before initData has built the picker.
                if (pvTime != null) {
                    pvTime.show(useryear);
                }
                break;
            case R.id.lin_userbrief:
                // The title 签名 is also what the save callback switches on, so it must match the
                // case label in showEditDialog.
                showEditDialog("签名", userbrief.getText().toString().trim(), "请输入个性签名");
                break;
            case R.id.lin_head:
                initHead();
                break;
        }
    }

    /**
     * title both labels the fragment and selects the field the saved content is sent as; only 签名
     * leads to a request here.
     */
    private void showEditDialog(String title, String content, String nullTip) {
        UserEditFragment.showDialog(mContext,
                title,
                content,
                nullTip,
                new UserEditFragment.OnSaveClickListener() {

                    @Override
                    public void onSaveClick(View view, String content) {
                        Map<String, Object> map = UserTask.Getmap();
                        switch (title) {
                            case "手机号":
                                break;
                            case "签名":
                                // Set inside the callback, just before the UserCall below copies
                                // it, so it reflects this edit even if another editor ran since
                                // the dialog opened.
                                type = "signature";
                                map.put("signature", content);

                                UserSignaturePresenter signaturePresenter = new UserSignaturePresenter(new UserCall());
                                signaturePresenter.reqeust(UserTask.Body(map));
                                break;
                        }
                    }
                });
    }

    private void initHead() {
        // setMaxCount(1) limits the selection to one path, which is why only paths.get(0) is read
        // in the result.
        MediaSelector.get(mContext).showCamera(true).setSelectMode(0).setMaxCount(1).setMediaType(1).setListener(new MediaSelector.MediaSelectorListener() {
            @Override
            public void onMediaResult(int action, ArrayList<String> paths) {
                // The loading view stays up until UploadCall hears back, on success or failure.
                showLoading();
                UploadAvatarPresenter avatarPresenter = new UploadAvatarPresenter(new UploadCall());
                // uid is stored as text and parsed with Integer.valueOf, which throws
                // NumberFormatException if it is missing or not numeric.
                avatarPresenter.reqeust(Integer.valueOf(UserTask.getInstance().getName("uid")), UserTask.getInstance().getName("key"), "", PublicUtils.upFile(paths.get(0), "image"));
            }
        }).jump();
    }

    private void initSex(int gender) {
        // Shared by both confirm buttons; gender 1 or 2 goes out under the key gender, and the sex
        // branch of UserCall shows the reply.
        type = "sex";
        Map<String, Object> map = UserTask.Getmap();
        map.put("gender", gender);
        UserGenderPresenter genderPresenter = new UserGenderPresenter(new UserCall());
        genderPresenter.reqeust(UserTask.Body(map));
    }

    class UserinfoCall implements DataCall<UserinfoBean> {

        @Override
        public void success(UserinfoBean data) {
            // A nonzero code is an API error: its message comes from ApiCodeUtils and neither
            // mUser nor the views change.
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }
            mUser = data.getUser();
            if (mUser != null && !TextUtils.isEmpty(mUser.getBirthday())) {
                // birthday is "yyyy-MM-dd"; Calendar months are 0-based
                mSelectedDate.set(Integer.valueOf(mUser.getBirthday().substring(0, 4)),
                        Integer.valueOf(mUser.getBirthday().substring(5, 7)) - 1,
                        Integer.valueOf(mUser.getBirthday().substring(8))
                );
                // Rebuilding makes the picker open on the saved birthday, since the initial date
                // is given to the builder only when the picker is built.
                inityear();
            }
            if (data.getUser() != null) {
                // Falls back to the numeric uid when the user has no nickname.
                usernick.setText(data.getUser().getNick() != null ? data.getUser().getNick() : data.getUser().getUid() + "");
                // The icon_logo placeholder shows until the image loads; DiskCacheStrategy.ALL
                // keeps both the source and the transformed image in Glide's disk cache.
                Glide.with(mContext).load(PublicUtils.getGlideImage(data.getUser().getHead()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.icon_logo)
                        .into(userhead);
                userbrief.setText(data.getUser().getSignature());
                useryear.setText(data.getUser().getBirthday());
                // Gender 0 leaves the label untouched, which is the unset state that still lets
                // lin_sex open the picker.
                if (data.getUser().getGender() == 1) {
                    usersex.setText("男");
                } else if (data.getUser().getGender() == 2) {
                    usersex.setText("女");
                }
            }
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("用户信息获取失败");
        }
    }

    /**
     * Handles replies to the nick, gender, birthday and signature edits, chosen by the type of the
     * edit that sent it. Each branch writes into mUser once the user-info reply has set it.
     */
    class UserCall implements DataCall<UserinfoBean.UserBean> {
        /**
         * Copied from the activity when the callback is created, so a later edit changing the
         * activity's type does not change which branch this reply takes.
         */
        private final String type = UserDataActivity.this.type;

        @SuppressLint("NewApi")
        @Override
        public void success(UserinfoBean.UserBean data) {
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }
            // Each recognised type returns from its branch, so the userupdate post at the end is
            // reached only when type is empty or matches none of them.
            if(!TextUtils.isEmpty(type)){
                if (type.equals("name")) {
                    return;
                } else if (type.equals("nick")) {
                    if (mUser != null) {
                        mUser.setNick(data.getNick());
                    }
                    // Refreshes the label, then posts message_change and nick_name_change on
                    // LiveDataBus and stores the nick in PreferenceManager, so observers of those
                    // keys and later readers of the current user get the new name.
                    usernick.setText(data.getNick());
                    //nick通知
                    LiveDataBus.get().with("message_change")
                    .postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                    PreferenceManager.getInstance().setCurrentUserNick(data.getNick());
                    EaseEvent changeEvent = EaseEvent.create("nick_name_change", EaseEvent.TYPE.CONTACT);
                    changeEvent.message = data.getNick();
                    LiveDataBus.get().with("nick_name_change").postValue(changeEvent);
                    return;
                } else if (type.equals("sex")) {
                    // The label follows the gender in the reply rather than the value sent, and
                    // leaves the text as is for any other code.
                    if (data.getGender() == 1) {
                        usersex.setText("男");
                    } else if (data.getGender() == 2) {
                        usersex.setText("女");
                    }
                    if (mUser != null) {
                        mUser.setGender(data.getGender());
                    }
                    return;
                } else if (type.equals("birthday")) {
                    useryear.setText(data.getBirthday());
                    if (mUser != null) {
                        mUser.setBirthday(data.getBirthday());
                    }
                    return;
                } else if (type.equals("signature")) {
                    userbrief.setText(data.getSignature());
                    if (mUser != null) {
                        mUser.setSignature(data.getSignature());
                    }
                    return;
                }
            }
            // Sends the whole reply as JSON under the userupdate key on the default EventBus.
            EventBus.getDefault().post(new EventJsonBean("userupdate", new Gson().toJson(data)));
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("设置失败");
        }
    }

    class UploadCall implements DataCall<FileBean> {

        @Override
        public void success(FileBean data) {
            // Dismissed before the code check so the loading view closes on both outcomes.
            dismissLoading();
            if (data.getCode() == 0) {
                Map<String, Object> map = UserTask.Getmap();
                // The upload only returns a URL; a second request stores it as the user's head,
                // and nothing on screen changes until UserHeadCall succeeds.
                map.put("head", data.getUrl());
                UserHeadPresenter headPresenter = new UserHeadPresenter(new UserHeadCall());
                headPresenter.reqeust(UserTask.Body(map));
            } else {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
            }
        }

        @Override
        public void fail(ApiException e) {
            dismissLoading();
        }
    }

    class UserHeadCall implements DataCall<UserinfoBean.UserBean> {

        @Override
        public void success(UserinfoBean.UserBean data) {
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }
            // Stores the avatar URL in PreferenceManager, posts avatar_change with it on
            // LiveDataBus, redraws userhead from it and posts the whole reply under userupdate.
            PreferenceManager.getInstance().setCurrentUserAvatar(data.getHead());
            EaseEvent changeEvent = EaseEvent.create("avatar_change", EaseEvent.TYPE.CONTACT);
            changeEvent.message = data.getHead();
            LiveDataBus.get().with("avatar_change").postValue(changeEvent);
            Glide.with(mContext).load(PublicUtils.getGlideImage(data.getHead())).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_logo).into(userhead);
            EventBus.getDefault().post(new EventJsonBean("userupdate", new Gson().toJson(data)));
        }

        @Override
        public void fail(ApiException e) {

        }
    }
}
