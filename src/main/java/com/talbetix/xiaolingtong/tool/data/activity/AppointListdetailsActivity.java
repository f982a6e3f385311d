/*
 * Shows one appointment's details and lets the user go back, navigate to the address, open a chat,
 * call the phone number or cancel the appointment. initView reads the launch extras. initData then
 * either renders the passed AppointsBean at once ("list") or fetches it by id through
 * AppointgetPresenter ("massage"), and both paths end in content, which fills the views. A
 * confirmed cancel goes through AppointcancelPresenter, and its callback updates the screen,
 * notifies the rest of the app and the other party, opens the chat and closes this screen.
 * mAppointsBean and mIndex are shared by all of these and decide what is shown and what can be
 * clicked.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.HuanxinHelper;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.common.livedatas.LiveDataBus;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.adapter.MenusUrlAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.AppointListBean;
import com.talbetix.xiaolingtong.tool.data.bean.AppointsBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.dialog.HintDialog;
import com.talbetix.xiaolingtong.tool.data.dialog.PublicDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.AppointcancelPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.AppointgetPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.section.chat.activity.ChatActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.PermissionUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.OnButtonClick;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
预约详情
*/

public class AppointListdetailsActivity extends BaseInitActivity {

    /**
     * Label passed to PublicUtils on resume and pause.
     */
    public static final String TAG = "AppointListdetailsActivity";
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.click_daohang)
    ImageView clickDaohang;
    @BindView(R.id.lin_address)
    LinearLayout linAddress;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.recy_image)
    RecyclerView recyImage;
    @BindView(R.id.cancel_appoint)
    TextView cancelAppoint;
    @BindView(R.id.click_phone)
    ImageView clickPhone;
    @BindView(R.id.txt_stats)
    TextView txtStats;
    /**
     * An mIndex of "1" hides the cancel button in content, and mType selects how initData obtains
     * the appointment.
     */
    private String mIndex, mType;
    private MenusUrlAdapter mMenusUrlAdapter;
    /**
     * Appointment id from the "id" extra; only the "massage" path reads it, and there it must
     * parse as an integer.
     */
    private String mId;

    /**
     * Set from the intent on the "list" path or from the server reply on the "massage" path. It
     * stays null until then, and the navigation, message and phone handlers check for that.
     */
    private AppointsBean mAppointsBean;

    /**
     * Always sets "title" to "list", so screens opened this way render the passed bean and never
     * read "id".
     */
    public static void actionStart(Context mContext, String mIndex, AppointsBean mAppointsBean) {
        Intent intent = new Intent(mContext, AppointListdetailsActivity.class);
        intent.putExtra("index", mIndex);
        intent.putExtra("appointsBean", mAppointsBean);
        intent.putExtra("title", "list");
        mContext.startActivity(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mIndex = getIntent().getStringExtra("index");
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("title");
        // The bean travels as a Serializable extra, so AppointsBean must stay serializable for
        // this to return it.
        mAppointsBean = (AppointsBean) getIntent().getSerializableExtra("appointsBean");
    }

    @Override
    protected void initData() {
        super.initData();
        txtTitle.setText("预约详情");
        mMenusUrlAdapter = new MenusUrlAdapter(mContext);
        // Three columns, filled row by row from the top.
        recyImage.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
        recyImage.setAdapter(mMenusUrlAdapter);

        // The two branches exclude each other: "list" renders at once from the extra, and
        // "massage" asks the server and renders in appointget.success. Any other title leaves the
        // screen blank.
        if (mType.equals("list")) {
            if (mAppointsBean != null) {
                content(mAppointsBean);
            }
        }
        if (mType.equals("massage")) {
            Map<String, Object> map = UserTask.Getmap();
            // Integer.valueOf parses the decimal id string, so "42" becomes 42; a value that is
            // not a number throws NumberFormatException.
            map.put("id", Integer.valueOf(mId));
            new AppointgetPresenter(new appointget()).reqeust(UserTask.Body(map));
        }
    }

    /**
     * Fills every detail view from one bean; either load path ends here.
     */
    private void content(final AppointsBean mAppointsBean) {

        // The cancel button shows only for an appointment that is not cancelled and an mIndex
        // other than "1". For example, cancelled=false with mIndex "0" shows it, and with "1"
        // hides it.
        cancelAppoint.setVisibility((mAppointsBean.isCancelled() || mIndex.equals("1")) ? View.GONE : View.VISIBLE);

        // A cancelled appointment always shows "已取消". Otherwise the time, formatted as yyyy-MM-dd
        // HH:mm, is passed to DateUtils.getdate: a true result shows "已结束", and false leaves the
        // status blank.
        txtStats.setText(mAppointsBean.isCancelled() ? "已取消" : DateUtils.getdate(DateUtils.getDateTime(mAppointsBean.getTime(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm") ? "已结束" : "");
        name.setText(mAppointsBean.getName());
        time.setText(DateUtils.getDateTime(mAppointsBean.getTime(), "yyyy-MM-dd HH:mm"));
        // The address row is hidden for a null or empty address, though its text is still set.
        linAddress.setVisibility(TextUtils.isEmpty(mAppointsBean.getAddress()) ? View.GONE : View.VISIBLE);
        address.setText(mAppointsBean.getAddress());
        phone.setText(mAppointsBean.getPhone());
        note.setText(mAppointsBean.getNote());
        // The grid gets items only when the image string is non-empty; an empty value leaves the
        // grid empty.
        if (!TextUtils.isEmpty(mAppointsBean.getUrl())) {
            mMenusUrlAdapter.addAll(PublicUtils.getListImage(mAppointsBean.getUrl()));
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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_listdetails;
    }


    @OnClick({R.id.click_cancel, R.id.click_daohang, R.id.click_msg, R.id.cancel_appoint, R.id.click_phone})
    public void onViewClicked(@NonNull View view) {
        // All five clickable views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.click_cancel: //返回
                onBackPressed();
                break;
            case R.id.click_daohang://导航
                if (mAppointsBean == null) {
                    return;
                }
                // The popup offers two map choices built from a '|'-joined label string. The
                // callback compares the chosen label with the same literals, so both places must
                // keep identical text. The first choice passes coordinates and address, the second
                // only the address.
                PublicDialog.setSettingpop(mContext, clickDaohang, PublicUtils.getListImage("高德地图|百度地图"), new OnButtonClick() {
                    @Override
                    public void onName(String string) {

                        switch (string) {
                            case "高德地图":
                                ActivityUtils.goGaodeMap(mContext, mAppointsBean.getLatitude(), mAppointsBean.getLongitude(), mAppointsBean.getAddress());
                                break;
                            case "百度地图":
                                ActivityUtils.goBaiduMap(mContext, mAppointsBean.getAddress());
                                break;
                            default:
                                break;
                        }

                    }
                });
                break;
            case R.id.click_msg://聊天信息
                if (mAppointsBean != null) {
                    // Opens the chat using the appointment's uid as the conversation id and its
                    // name as the title.
                    ChatActivity.actionStart(mContext, mAppointsBean.getUid() + "", mAppointsBean.getName(), 1);
                }
                break;
            case R.id.cancel_appoint://取消预约
                // Only the "确定" button sends the request; any other label, including "取消", just
                // closes the dialog. The request map carries the appointment id and the clicked
                // label under "reason".
                final HintDialog mHintDialog = new HintDialog(mContext, "确定要取消预约吗？", "取消", "确定", new OnButtonClick() {
                    @Override
                    public void onName(String string) {
                        if (string.equals("确定")) {
                            Map<String, Object> map = UserTask.Getmap();
                            map.put("id", mAppointsBean.getId());
                            map.put("reason", string);
                            new AppointcancelPresenter(new cancel()).reqeust(UserTask.Body(map));
                        }
                    }
                });
                mHintDialog.setCancelable(true);// 返回键可取消
                mHintDialog.setCanceledOnTouchOutside(true);// 点击外部可取消
                mHintDialog.show();
                break;
            case R.id.click_phone://拨打电话
                if (mAppointsBean == null) return;
                // The popup appears only after checkPermission reports CALL_PHONE as granted.
                // ACTION_CALL dials without the dialer's confirmation and needs that permission.
                if (PermissionUtils.checkPermission(mContext, Manifest.permission.CALL_PHONE, "拨打电话")) {
                    // The phone string becomes the popup's list, and the chosen entry is dialed as
                    // a tel: URI.
                    PublicDialog.setSettingpop(mContext, clickPhone, PublicUtils.getListImage(mAppointsBean.getPhone()), new OnButtonClick() {
                        @Override
                        public void onName(String string) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + string));//使用系统的电话
                            startActivity(intent);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Callback for the cancel request. On code 0 it runs the whole hand-off below in order and
     * finishes the activity last.
     */
    class cancel implements DataCall<Result> {

        @Override
        public void success(Result data) {
            // A nonzero code is turned into a message by ApiCodeUtils, and the screen is left
            // unchanged.
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
            } else {
                ToastUtil.show("取消成功");
                // Subscribers receive the "appointcancel" event with the whole Result serialized
                // as JSON.
                EventBus.getDefault().post(new EventJsonBean("appointcancel", new Gson().toJson(data)));
                txtStats.setText("已取消");
                cancelAppoint.setVisibility(View.GONE);
                // Stores "true" in the "Xiaolingtong" preferences under the current user's id
                // followed by "appoint".
                PreferenceUtil.putString("Xiaolingtong", EMClient.getInstance().getCurrentUser() + "appoint", "true");
                // A custom "appoint" message with the id and cancel=1 is sent to the appointment's
                // uid, telling the other side which appointment was cancelled.
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
                EMCustomMessageBody customBody = new EMCustomMessageBody("appoint");

                Map<String, String> params = new HashMap<String, String>();
                params.put("id", mAppointsBean.getId() + "");
                params.put("cancel", "1");
                customBody.setParams(params);
                message.setBody(customBody);
                message.setTo(mAppointsBean.getUid() + "");
                EMClient.getInstance().chatManager().sendMessage(message);
                // The chat title uses the cached nickname when it is non-empty and otherwise falls
                // back to the uid string. For example, uid 7 with no nickname gives the title "7".
                EaseUser userInfo = HuanxinHelper.getInstance().getUserInfo(mAppointsBean.getUid() + "");
                // Posting on "message_change" lets observers of that LiveData key refresh after
                // the message was sent.
                LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                ChatActivity.actionStart(mContext, mAppointsBean.getUid() + "", TextUtils.isEmpty(userInfo.getNickname()) ? mAppointsBean.getUid() + "" : userInfo.getNickname(), 1);
                // Finishing after opening the chat leaves the chat in place of this screen.
                finish();

            }
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("取消失败");
        }
    }


    /**
     * Callback for the "massage" load path; on success it replaces the bean and mIndex before
     * calling content.
     */
    class appointget implements DataCall<AppointListBean> {

        @Override
        public void success(AppointListBean data) {
            // A nonzero code shows the mapped message, and the screen stays empty.
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
            } else {
                mAppointsBean = data.getItem();
                // Maps the server flag to the mIndex convention used in content: true gives "0"
                // (the button may show), and false gives "1".
                mIndex = data.isIs_appoint() ? "0" : "1";// "1" 隐藏取消按钮
                content(mAppointsBean);
            }
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("获取失败");
        }
    }
}
