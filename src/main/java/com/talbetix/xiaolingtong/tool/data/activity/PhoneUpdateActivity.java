/*
 * Lets the user bind a phone number to the account, or replace the one already bound, by asking
 * for a verification code and then submitting the phone number with that code. initPhone reads the
 * stored "bound_phone" value and shows either the entry form or the bound number with an update
 * link, and the update link switches back to the form and sets type to "update". The code button
 * sends the phone number through CodePresenter and disables itself; codeCall then starts a
 * 60-second countdown that enables it again. The bind button posts phone and code through
 * BindPhonePresenter, and the shared type field decides whether a success redraws the screen or
 * logs the user out.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.talbetix.xiaolingtong.tool.data.bean.LoginBean;
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.presenter.BindPhonePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.CodePresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.section.login.activity.LoginActivity;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.hyphenate.EMCallBack;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号修改绑定
 */

public class PhoneUpdateActivity extends BaseInitActivity {
    /**
     * Passed to PublicUtils in onResumes and onPauses to identify this screen.
     */
    public static final String TAG = "PhoneUpdateActivity";
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.click_code)
    Button clickCode;
    @BindView(R.id.click_bind)
    TextView clickBind;
    @BindView(R.id.lin_update)
    LinearLayout linUpdate;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.update_phone)
    TextView updatePhone;
    @BindView(R.id.lin_phone)
    LinearLayout linPhone;
    /**
     * Created in initData with a 60000 ms total and 1000 ms ticks; codeCall starts it only after
     * the server accepts a code request.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Phone number of the last code request; only the click_code branch sets it, and the bind
     * request reads edPhone again instead.
     */
    private String mCodephone;
    /**
     * Either "bind" or "update"; bindphoneCall.success reads it to choose between saving the
     * number and logging out.
     */
    private String type;
    /**
     * Stays null unless the QQ package is installed, and logout checks for null before using it.
     */
    private Tencent mTencent;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_update;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The Tencent instance is only created when the package com.tencent.mobileqq is present,
        // using the QQ app id held by UserTask.
        if (PublicUtils.isAvilible(mContext, "com.tencent.mobileqq")) {
            mTencent = Tencent.createInstance(UserTask.getInstance().QQAppid(), getApplicationContext());
        }
        initPhone();
        // Set after initPhone, so every new screen starts in bind mode, even when a number is
        // already bound, until update_phone is tapped.
        type="bind";

    }

    /**
     * Picks one of two layouts from the stored bound_phone: a non-empty value hides the form and
     * shows "绑定的手机号：" followed by the number; an empty value shows the form and clears the label.
     * bindphoneCall calls it again after a bind so the screen follows the stored value.
     */
    private void initPhone() {
        txtTitle.setText("绑定手机号");
        linUpdate.setVisibility(!TextUtils.isEmpty(UserTask.getInstance().getName("bound_phone")) ? View.GONE : View.VISIBLE);
        linPhone.setVisibility(!TextUtils.isEmpty(UserTask.getInstance().getName("bound_phone")) ? View.VISIBLE : View.GONE);
        txtPhone.setText(!TextUtils.isEmpty(UserTask.getInstance().getName("bound_phone")) ?"绑定的手机号："+UserTask.getInstance().getName("bound_phone") :  "");
    }

    @Override
    protected void initData() {
        super.initData();
        // With a 1000 ms interval onTick runs about once a second, so the button counts down from
        // 59 to 0 before onFinish.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
    }

    @OnClick({R.id.click_cancel, R.id.click_bind, R.id.click_code,R.id.update_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                onBackPressed();
                break;
            case R.id.click_bind:
                String phone = edPhone.getText().toString().trim();
                String code = edCode.getText().toString().trim();
                // Starts from the shared base map that UserTask.Getmap returns, adds phone and
                // code, and sends the encoded body through a new presenter on every tap.
                Map<String, Object> Getmap = UserTask.Getmap();
                Getmap.put("phone", phone);
                Getmap.put("code", code);
                BindPhonePresenter phonePresenter = new BindPhonePresenter(new bindphoneCall());
                phonePresenter.reqeust(UserTask.Body(Getmap));
                break;
            case R.id.update_phone:
                // Brings the entry form back and marks the next successful submit as an update,
                // which logs out instead of redrawing the screen.
                linPhone.setVisibility(View.GONE);
                linUpdate.setVisibility(View.VISIBLE);
                txtTitle.setText("修改手机号");
                type="update";
                break;
            case R.id.click_code:
                mCodephone = edPhone.getText().toString().trim();
                // An empty number stops here with a toast, before any request is sent and before
                // the button is disabled.
                if (TextUtils.isEmpty(mCodephone)) {
                    ToastUtil.show("手机号不能为空");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("phone", mCodephone);
                CodePresenter codePresenter = new CodePresenter(new codeCall());
                codePresenter.reqeust(UserTask.Body(map));
                // Disabled straight after sending so repeated taps cannot send more requests;
                // codeCall enables it again on an error code or a failure, and otherwise the
                // countdown's onFinish does.
                clickCode.setClickable(false);
                break;
        }
    }
    /**
     * A non-zero code in the bind response shows the message that ApiCodeUtils maps for it and
     * leaves type and the stored values as they are.
     */
    class bindphoneCall implements DataCall<LoginBean> {
        @Override
        public void success(LoginBean data) {
            if (data.getCode() != 0){
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }
            // In bind mode the returned bound_phone is saved in the "Xiaolingtong" preferences and
            // initPhone redraws the screen from it.
            if(!TextUtils.isEmpty(type)&&type.equals("bind")){
                ToastUtil.show("绑定成功");
                PreferenceUtil.putString("Xiaolingtong","bound_phone",data.getBound_phone());
                initPhone();
            }else{
                // Only "update" reaches this branch in the code shown; the session is ended so the
                // user signs in again.
                ToastUtil.show("修改成功，需重新登录");
                logout();
            }
        }
        @Override
        public void fail(ApiException e) {
            ToastUtil.show("绑定失败");
        }
    }
    /**
     * Handles the reply to the code request; only code 0 starts the countdown.
     */
    class codeCall implements DataCall<Result> {
        @Override
        public void success(Result data) {
            if (data.getCode() != 0){
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                clickCode.setClickable(true);
                return;
            }
            // This label shows only until the first onTick replaces it.
            clickCode.setText("验证码已发送");
            myCountDownTimer.start();
        }
        @Override
        public void fail(ApiException e) {
            ToastUtil.show("注册失败e："+e.getCode());
            clickCode.setClickable(true);
        }
    }
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, e.g. 59999 ms shows "59秒".
            clickCode.setText(millisUntilFinished / 1000 + "秒");
        }
        @Override
        public void onFinish() {
            // The button is enabled again only here or in codeCall's error paths.
            clickCode.setText("重新获取");
            clickCode.setClickable(true);
        }
    }
    /**
     * Shows a progress dialog that a touch outside does not close, then logs out of the
     * HuanxinHelper session. On success it dismisses the dialog, logs out of QQ if that was set
     * up, clears the "Xiaolingtong" preferences, closes the other activities, opens LoginActivity
     * and finishes this screen. On error it only dismisses the dialog and shows a toast, so the
     * user stays on this screen.
     */
    void logout() {
        final ProgressDialog pd = new ProgressDialog(mContext);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        HuanxinHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                // runOnUiThread posts the work to the main thread, where the dialog and activity
                // calls must run.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        // show login screen
                        // 删除第三方QQ缓存信息
                        if (mTencent != null) {
                            mTencent.logout(mContext);
                        }
                        // The stored session values are cleared before LoginActivity starts, so
                        // the login screen begins with no saved user data.
                        PreferenceUtil.clearsp("Xiaolingtong", mContext);
                        // Closes the other screens before LoginActivity starts and this one
                        // finishes, so the back button cannot return to a logged-in screen.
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
                    @Override
                    public void run() {
                        pd.dismiss();
                        Toast.makeText(mContext, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
    @Override
    protected void onResumes() {
        // Forwards the resume event to PublicUtils together with this screen's TAG.
        PublicUtils.setonResume(mContext,TAG);
    }
    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext,TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null until initData runs. It runs on while the screen is paused, so the
        // button comes back when it ends; cancelling here stops ticks once the screen is gone.
        if(myCountDownTimer!=null){
            myCountDownTimer.cancel();
        }
    }
}
