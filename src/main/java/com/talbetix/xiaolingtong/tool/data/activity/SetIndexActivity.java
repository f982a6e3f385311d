/*
 * Shows the account settings screen, with bound-state labels for phone and WeChat and the cache
 * size, and handles clicks for profile, phone, WeChat binding, cache clearing, about, logout and
 * account closing. Clicks arrive through onViewClicked, which either opens another screen or
 * starts a request whose reply comes back to one of the inner DataCall classes. WeChat binding
 * takes two steps: the click sends an auth request, then the returned code arrives as a
 * WeixinEntryBean event in MessageText, which posts it to the bind presenter. Account closing
 * first checks for enterprises, then asks for confirmation and submits removal. On success it runs
 * logout, which ends the chat session, clears stored preferences and returns to the login screen.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbetix.xiaolingtong.tool.HuanxinHelper;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.bean.EnterPriceBean;
import com.talbetix.xiaolingtong.tool.data.bean.LoginBean;
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.bean.WeixinEntryBean;
import com.talbetix.xiaolingtong.tool.data.dialog.HintDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.AccountremovePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.BindWxPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.EnterpriceMyPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.section.login.activity.LoginActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.DataCleanManager;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.talbetix.xiaolingtong.tool.utils.WeiXinUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.OnButtonClick;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetIndexActivity extends BaseInitActivity {
    /**
     * Tag passed to the resume and pause hooks in PublicUtils.
     */
    public static final String TAG = "SetIndexActivity";
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.item_user)
    TextView itemUser;
    @BindView(R.id.userphone)
    TextView userphone;
    @BindView(R.id.lin_phone)
    LinearLayout linPhone;
    @BindView(R.id.wx_view)
    View wxView;
    @BindView(R.id.userwx)
    TextView userwx;
    @BindView(R.id.lin_wx)
    LinearLayout linWx;
    @BindView(R.id.usercache)
    TextView usercache;
    @BindView(R.id.lin_cache)
    LinearLayout linCache;
    @BindView(R.id.click_aboutus)
    TextView clickAboutus;
    @BindView(R.id.lin_close)
    LinearLayout linClose;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    /**
     * Last dialog opened from the WeChat row; each click on that row replaces it.
     */
    private HintDialog mHintDialog;
    /**
     * Stays null unless the QQ app is installed when initView runs; logout checks for null before
     * using it.
     */
    private Tencent mTencent;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SetIndexActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        txtTitle.setText("设置");
        // The Tencent instance is created only when the QQ package is installed on the device.
        if (PublicUtils.isAvilible(mContext, "com.tencent.mobileqq")) {
            mTencent = Tencent.createInstance(UserTask.getInstance().QQAppid(), getApplicationContext());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty bound_wx value means no WeChat account, so the row and its divider are shown
        // and the label reads not bound; any non-empty value hides both and the label reads bound.
        linWx.setVisibility(!TextUtils.isEmpty(UserTask.getInstance().getName("bound_wx")) ? View.GONE : View.VISIBLE);
        wxView.setVisibility(TextUtils.isEmpty(UserTask.getInstance().getName("bound_wx")) ? View.VISIBLE : View.GONE);
        userwx.setText(!TextUtils.isEmpty(UserTask.getInstance().getName("bound_wx")) ? "已绑定" : "未绑定");
        // The phone label follows the same rule: an empty bound_phone value means unbound.
        userphone.setText(TextUtils.isEmpty(UserTask.getInstance().getName("bound_phone")) ? "未绑定" : "已绑定");
        // Reading the cache size may throw; the error is only printed, and the label keeps its
        // layout text.
        try {
            usercache.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_logout, R.id.click_aboutus, R.id.click_cancel, R.id.item_user, R.id.lin_cache, R.id.lin_close, R.id.lin_phone, R.id.lin_wx})
    public void onViewClicked(View view) {
        // Used only by the account-closing branch.
        EnterpriceMyPresenter myPresenter;
        switch (view.getId()) {
            case R.id.click_cancel:
                onBackPressed();
                break;
            case R.id.item_user://个人好信息
                UserDataActivity.actionStart(mContext);
                break;
            case R.id.lin_wx:
                mHintDialog = new HintDialog(mContext, "确定要绑定微信吗？", "取消", "去绑定", new OnButtonClick() {
                    @Override
                    public void onName(String name) {
                        if (name.equals("确定")) {
                            // Without the WeChat app installed, no request is sent and a toast
                            // asks the user to install it.
                            if (!WeiXinUtil.success(mContext)) {
                                Toast.makeText(mContext, "请先安装应用", Toast.LENGTH_SHORT).show();
                            } else {
                                // Stores the marker Bindwx, which is the same type that
                                // MessageText accepts before it submits a returned auth code.
                                PreferenceUtil.putString("Xiaolingtong", "Loginwx", "Bindwx");
                                SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";
                                req.state = "wechat_sdk_demo_test";
                                WeiXinUtil.reg(mContext).sendReq(req);
                            }
                        }
                    }
                });
                mHintDialog.setCanceledOnTouchOutside(true);
                mHintDialog.setCancelable(true);
                mHintDialog.show();
                break;
            case R.id.lin_phone://手机号
                ActivityUtils.skipActivity(mContext, PhoneUpdateActivity.class);
                break;
            case R.id.lin_cache://清空缓存
                // The label is set to a fixed cleared text rather than a recomputed size.
                DataCleanManager.clearAllCache(mContext);
                usercache.setText("已清除");
                break;
            case R.id.click_aboutus:
                ActivityUtils.skipActivity(mContext, AboutUsActivity.class);
                break;
            case R.id.btn_logout:
                logout();
                break;
            case R.id.lin_close:
                // First step of closing the account: the request checks whether the user still has
                // enterprises, and EnterpriceCall picks the dialog that follows.
                myPresenter = new EnterpriceMyPresenter(new EnterpriceCall());
                myPresenter.reqeust(UserTask.Body(UserTask.Getmap()));
                break;
        }
    }

    /**
     * Delivered on the main thread. Events with an empty type, or any type other than Bindwx, are
     * ignored, so auth results from other flows never trigger a bind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageText(WeixinEntryBean bean) {
        if (!TextUtils.isEmpty(bean.getType())&&bean.getType().equals("Bindwx")) {
            // The request is the base map from UserTask.Getmap with the auth code added, wrapped
            // by UserTask.Body.
            Map<String, Object> map = UserTask.Getmap();
            map.put("code", bean.getCode());
            BindWxPresenter wx = new BindWxPresenter(new bindwxCall());
            wx.reqeust(UserTask.Body(map));
        }
    }

    /**
     * Reply to the bind request. A non-zero code shows the message ApiCodeUtils maps it to and
     * stores nothing; code 0 saves the returned bound_wx value in the Xiaolingtong preferences.
     */
    class bindwxCall implements DataCall<LoginBean> {
        @Override
        public void success(LoginBean data) {
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }
            PreferenceUtil.putString("Xiaolingtong", "bound_wx", data.getBound_wx());
            ToastUtil.show("绑定成功");
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("绑定失败");
        }
    }

    /**
     * Reply to account removal. Code 0 shows a toast that the request is under review and then
     * logs out; a non-zero code shows its mapped message; a failure is silent.
     */
    class deleteCall implements DataCall<Result> {
        @Override
        public void success(Result data) {
            if (data.getCode()!=0){
                ToastUtil.show(ApiCodeUtils.getCode(mContext,data.getCode()));
                return;
            }
            ToastUtil.show("提交成功，正在审核中！");
                logout();
        }

        @Override
        public void fail(ApiException e) {
        }

    }

    /**
     * Reply to the enterprise check. A non-zero code returns with no message. Type none means no
     * enterprises remain, so the removal confirmation is shown; any other type shows a notice
     * whose buttons have no callback.
     */
    class EnterpriceCall implements DataCall<EnterPriceBean> {
        @Override
        public void success(EnterPriceBean data) {
            if (data.getCode() != 0) {
                return;
            }
            if (data.getType().equals("none")) {
                HintDialog dialog = new HintDialog(mContext, "注销账号将清除该账号下所有的数据且不可恢复，确定要注销该账号吗？", "取消", "确定", new OnButtonClick() {
                    @Override
                    public void onName(String name) {
                        if (name.equals("确定")) {
                            // Confirming submits removal with the base request map, and deleteCall
                            // handles the reply.
                            Map<String, Object> map = UserTask.Getmap();
                            AccountremovePresenter accountremovePresenter = new AccountremovePresenter(new deleteCall());
                            accountremovePresenter.reqeust(UserTask.Body(map));
                        }
                    }
                });
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            } else {
                HintDialog dialog = new HintDialog(mContext, "您还有企业（商家）未注销，请先注销企业（商家）", "取消", "确定", null);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("请求失败，请稍后再试！");
        }
    }

    /**
     * logout
     */
    void logout() {
        // The progress dialog cannot be dismissed by touching outside it while the chat logout
        // runs.
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage(getResources().getString(R.string.Are_logged_out));
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // Both results go through runOnUiThread, which runs at once when already on the UI thread
        // and posts the work otherwise, because they dismiss dialogs, show toasts and start
        // activities.
        HuanxinHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        // Tencent logout runs only when initView created an instance.
                        if (mTencent!=null) {
                            mTencent.logout(mContext);
                        }
                        // Preferences are cleared and other activities finished before the login
                        // screen opens; finish then closes this one, so only the login screen
                        // remains.
                        PreferenceUtil.clearsp("Xiaolingtong",mContext);
                        finishOtherActivities();
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error nothing local is cleared: preferences are kept and the screen
                        // stays open.
                        pd.dismiss();
                        Toast.makeText(mContext, "unbind devicetokens failed",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Both lifecycle hooks only report this screen's TAG to PublicUtils.
     */
    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in initView, so events stop reaching a
        // destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout whose ids the binding class looks up.
        return R.layout.activity_set_index;
    }
}
