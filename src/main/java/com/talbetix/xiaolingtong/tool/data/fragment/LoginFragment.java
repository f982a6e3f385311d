/*
 * Drives the first login page. The phone path checks for 11 characters, saves the number in the
 * activity-scoped LoginViewModel and asks for an SMS code; LoginCodeFragment then submits that
 * code. The WeChat path starts authorization and waits for the auth code to arrive over EventBus.
 * Both paths send a request whose reply reaches LoginCall, which saves the account, signs in to
 * the IM server through LoginFragmentViewModel and then replaces the login activity. sendCode, did
 * and LoginCall are package-level so LoginCodeFragment can share them. EventBus registration
 * starts in initView and ends in onDestroy.
 */
package com.talbetix.xiaolingtong.tool.data.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.talbetix.xiaolingtong.tool.MainActivity;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.common.interfaceOrImplement.OnResourceParseCallback;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.activity.AccountRemoveActivity;
import com.talbetix.xiaolingtong.tool.data.bean.LoginBean;
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.bean.WeixinEntryBean;
import com.talbetix.xiaolingtong.tool.data.presenter.CodePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.LoginWxPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitFragment;
import com.talbetix.xiaolingtong.tool.section.login.viewmodels.LoginFragmentViewModel;
import com.talbetix.xiaolingtong.tool.section.login.viewmodels.LoginViewModel;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.talbetix.xiaolingtong.tool.utils.WeiXinUtil;
import com.hyphenate.easeui.domain.EaseUser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login page 0: the phone number that gets an SMS code (then page 1 takes the code), or WeChat.
 */
public class LoginFragment extends BaseInitFragment implements View.OnClickListener {
    private EditText etPhone;
    private LoginViewModel mViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        etPhone = getView().findViewById(R.id.et_phone);
        getView().findViewById(R.id.click_code).setOnClickListener(this);
        getView().findViewById(R.id.click_wx).setOnClickListener(this);
        // Guarded because EventBus throws when an already registered subscriber registers again,
        // for example if the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // The activity scope shares the number with LoginCodeFragment, and refilling the field
        // restores it when the user returns from page 1.
        mViewModel = new ViewModelProvider(mContext).get(LoginViewModel.class);
        if (mViewModel.getPhone() != null) etPhone.setText(mViewModel.getPhone());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.click_code) {
            String phone = etPhone.getText().toString().trim();
            // Only the length is checked: any 11 characters pass, digits or not, while 10 or 12
            // fail.
            if (phone.length() != 11) {
                ToastUtil.show("请输入正确的手机号");
                return;
            }
            // Saved before the request so page 1 can read the number as soon as the code is sent.
            mViewModel.setPhone(phone);
            sendCode(this, phone, true);
        } else if (!WeiXinUtil.success(mContext)) {
            ToastUtil.show("您还没有安装微信");
        } else {
            // WXEntryActivity posts the auth code under this type.
            PreferenceUtil.putString("Xiaolingtong", "Loginwx", "Loginwx");
            SendAuth.Req req = new SendAuth.Req();
            // The scope asks for user-info authorization, and WeChat returns the state value with
            // its auth response.
            req.scope = "snsapi_userinfo";
            req.state = "login";
            WeiXinUtil.reg(mContext).sendReq(req);
        }
    }

    /** Asks the server to text a login code to the phone; with next, page 1 shows once it is sent. */
    static void sendCode(BaseInitFragment fragment, String phone, boolean next) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        new CodePresenter(new DataCall<Result>() {
            @Override
            public void success(Result data) {
                // A non-zero code is a refusal from the server; ApiCodeUtils turns it into a
                // message, and the page stays where it is.
                if (data.getCode() != 0) {
                    ToastUtil.show(ApiCodeUtils.getCode(fragment.requireActivity(), data.getCode()));
                    return;
                }
                ToastUtil.show("验证码已发送");
                // The activity scope lets the page switch reach the shared LoginViewModel; resends
                // pass next as false and stay put.
                if (next) new ViewModelProvider(fragment.requireActivity()).get(LoginViewModel.class).setPageSelect(1);
            }

            @Override
            public void fail(ApiException e) {
                // A failure only shows a toast; the user retries with the button.
                ToastUtil.show("验证码发送失败");
            }
        }).reqeust(UserTask.Body(map));
    }

    /**
     * MAIN mode runs this on the main thread, whichever thread posted the event, so it may create
     * the presenter and touch the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageText(WeixinEntryBean bean) {
        // Acts only on the type set before sendReq; events of any other type are ignored.
        if ("Loginwx".equals(bean.getType())) {
            Map<String, Object> map = new HashMap<>();
            map.put("code", bean.getCode());
            map.put("did", did(mContext));
            new LoginWxPresenter(new LoginCall(this)).reqeust(UserTask.Body(map));
        }
    }

    /** The device id the server keeps with the account, for the next start's session restore. */
    static String did(FragmentActivity activity) {
        // ANDROID_ID comes from the system, not from the app, so reinstalling this app does not
        // change it, but a factory reset does.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it EventBus would keep this fragment
        // reachable after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A login answer: stores the account, signs in to the IM server with its credentials and
     * opens the main screen in place of the login screen, or the removal screen while a removal
     * of the account is pending.
     */
    static class LoginCall implements DataCall<LoginBean> {
        private final BaseInitFragment fragment;

        LoginCall(BaseInitFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void success(LoginBean data) {
            // Resolved up front because requireActivity throws if the fragment is detached when
            // the reply arrives.
            FragmentActivity activity = fragment.requireActivity();
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(activity, data.getCode()));
                return;
            }
            // The account is stored before the IM login, so it is saved even if that login fails.
            PreferenceUtil.putLogin(activity, data);
            LoginFragmentViewModel model = new ViewModelProvider(fragment).get(LoginFragmentViewModel.class);
            // Adds the observer only once, so a second reply on the same fragment does not attach
            // a duplicate that would open a screen twice.
            if (!model.getLoginObservable().hasObservers()) {
                model.getLoginObservable().observe(fragment, resource -> fragment.parseResource(resource, new OnResourceParseCallback<EaseUser>() {
                    @Override
                    public void onSuccess(EaseUser user) {
                        if (data.getRemove_time() != 0) {
                            activity.startActivity(new Intent(activity, AccountRemoveActivity.class));
                        } else {
                            MainActivity.startAction(activity);
                        }
                        // Finishing the login activity means back does not return to it from the
                        // next screen.
                        activity.finish();
                    }
                }));
            }
            // The observer is attached before this call, so the IM login's result reaches it.
            model.login(data.getEasemob_username(), data.getEasemob_password(), true);
        }

        @Override
        public void fail(ApiException e) {
            // Any failure only shows a toast; nothing is stored and the page stays open.
            ToastUtil.show("登录失败");
        }
    }
}
