/*
 * Runs the launch sequence: a privacy consent gate, then a version check, then loading the chat
 * SDK session, then the did login request, ending on the main, login or account removal screen.
 * Each step starts the next one from its callback. initModel must run before loginSDK because it
 * sets the model field that loginSDK reads. A failed version check or request does not stop the
 * launch, and only a forced update holds the user on the splash. A non-zero server code on the did
 * login leads to logout.
 */
package com.talbetix.xiaolingtong.tool.section.login.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.talbetix.xiaolingtong.tool.HuanxinHelper;
import com.talbetix.xiaolingtong.tool.MainActivity;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.common.interfaceOrImplement.OnResourceParseCallback;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.activity.AccountRemoveActivity;
import com.talbetix.xiaolingtong.tool.data.bean.LoginBean;
import com.talbetix.xiaolingtong.tool.data.bean.UpdateVersionBean;
import com.talbetix.xiaolingtong.tool.data.dialog.AppPrivateDialog;
import com.talbetix.xiaolingtong.tool.data.dialog.AppUpdateDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.LogindidPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.VersionCheckPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.section.login.viewmodels.SplashViewModel;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.talbetix.xiaolingtong.tool.utils.VersionUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.OnButtonClick;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseInitActivity {

    /**
     * Set in initModel and null until consent has been given.
     */
    private SplashViewModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    public static final String TAG="SplashActivity";

    @Override
    protected void initData() {
        super.initData();
        // Reads the stored consent. Only the exact value 同意, which is written below after the user
        // agrees, skips the dialog on later launches.
        String consent= PreferenceUtil.getString("loginprivate","private");

        if (!TextUtils.isEmpty(consent)&&consent.equals("同意")){

            initModel();
        }else {
            // The callback receives the label of the tapped button. Labels other than the two
            // checked here do nothing.
            AppPrivateDialog dialog=new AppPrivateDialog(mContext, new OnButtonClick() {
                @Override
                public void onName(String obj) {

                    if (obj.equals("不同意")){
                        finish();
                    }
                    if (obj.equals("同意并继续")){
                        PreferenceUtil.putString("loginprivate","private","同意");
                        initModel();
                    }
                }
            });
            // Back and outside touches cannot dismiss the dialog, so the launch waits for an
            // explicit choice.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

    }

    private void initModel() {
        model = new ViewModelProvider(this).get(SplashViewModel.class);
        // The request body holds the installed version code, the platform string and the lite
        // flag, wrapped by UserTask.Body.
        Map<String, Object> map = new HashMap<>();
        map.put("version_code", VersionUtils.getVersionCode(mContext));
        map.put("platform", "android");
        map.put("is_lite", true);
        new VersionCheckPresenter(new versionCheck()).reqeust(UserTask.Body(map));

    }

    class versionCheck implements DataCall<UpdateVersionBean>{
        @Override
        public void success(UpdateVersionBean data) {

            // Outcomes: code 0 with a latest version marked force update shows the update dialog
            // and stops. Code 0 without such a version, any other code, or a failed request all go
            // on to loginSDK.
            if (data.getCode()==0){

                if (data.getLatest_version()!=null) {
                    if (data.getLatest_version().isForce_update()) {
                        // Not cancelable by back or outside touch, and loginSDK is not called on
                        // this path.
                        AppUpdateDialog dialog = new AppUpdateDialog(mContext, data.getLatest_version());
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        return;
                    }
                }
                loginSDK();
            }else {
                loginSDK();
            }
        }

        @Override
        public void fail(ApiException t) {
            loginSDK();
        }
    }


    private void loginSDK() {

        // Subscribes to the SDK load with this activity as lifecycle owner. On success a second
        // request is sent with the stored values; on error the user goes to the login screen and
        // the splash closes.
        model.getLoginData().observe(this, resource -> parseResource(resource, new OnResourceParseCallback<Boolean>(true) {
            @Override
            public void onSuccess(Boolean data) {
                Map<String, Object> map = new HashMap<>();
                // The values come from UserTask's stored session, and the logintype entry is sent
                // under the key type.
                map.put("pid", UserTask.getInstance().getName("pid"));
                map.put("type", UserTask.getInstance().getName("logintype"));
                map.put("did", UserTask.getInstance().getName("did"));
                new LogindidPresenter(new loginDidCall()).reqeust(UserTask.Body(map));


            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);

                LoginActivity.startAction(mContext);
                SplashActivity.this.finish();
            }

        }));
    }


    class loginDidCall implements DataCall<LoginBean>{
        @Override
        public void success(LoginBean data) {
            // With code 0 there are three cases. A null username opens login whatever remove_time
            // is. A set username with remove_time 0 saves the login and opens main. A set username
            // with remove_time of, for example, 5 opens account removal. All three then finish the
            // splash.
            if (data.getCode()==0){
                if (data.getEasemob_username()==null||data.getRemove_time()==0) {
                    if (data.getEasemob_username()!=null) {
                        // The login bean is stored only on this path, before MainActivity starts.
                        PreferenceUtil.putLogin(mContext, data);
                        MainActivity.startAction(mContext);
                    }else {
                        LoginActivity.startAction(mContext);
                    }
                }else {
                    ActivityUtils.skipActivity(mContext, AccountRemoveActivity.class);
                }
            }else {
                // logout() closes this activity itself, whether the logout succeeds or not, so
                // finish is skipped here.
                logout();
                return;
            }
            SplashActivity.this.finish();
        }

        @Override
        public void fail(ApiException t) {
            // Falls back on locally stored values. No uid opens login without reading remove_time,
            // since || stops at the first true test. A uid with remove_time "0" opens main, and
            // any other remove_time opens account removal.
            if (UserTask.getInstance().getName("uid")==null||UserTask.getInstance().getName("remove_time").equals("0")){
                if (UserTask.getInstance().getName("uid")!=null) {
                    MainActivity.startAction(mContext);
                }else {
                    LoginActivity.startAction(mContext);
                }
            }else {
                ActivityUtils.skipActivity(mContext, AccountRemoveActivity.class);
            }
            finish();
        }
    }


    /**
     * Logs out of the SDK behind a blocking progress dialog. On success the "Xiaolingtong"
     * preferences are cleared and only the login screen remains. On error the dialog closes and
     * the login screen opens in place of the splash.
     */
    void logout() {
        // Created with the activity context, so it is dismissed first in both callbacks before
        // finish runs.
        final ProgressDialog pd = new ProgressDialog(mContext);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        HuanxinHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                // runOnUiThread puts the dialog and activity calls on the main thread, whatever
                // thread the SDK callback uses.
                runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        // show login screen
                        PreferenceUtil.clearsp("Xiaolingtong",mContext);
                        finishOtherActivities();
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    }


                });
            }
            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        // The session is no longer valid either way, so the login screen follows.
                        LoginActivity.startAction(mContext);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onResumes() {
        // Uses the same shared hooks as the login screen, keyed by this screen's tag.
        PublicUtils.setonResume(mContext,TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext,TAG);
    }


}
