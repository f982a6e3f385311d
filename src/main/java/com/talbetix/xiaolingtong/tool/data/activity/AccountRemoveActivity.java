/*
 * Screen with two actions. One logs the user out through HuanxinHelper and QQ and then goes to
 * LoginActivity. The other sends a request through AccountremovecancelPresenter and, when the
 * result code is 0, resets the stored remove_time and opens MainActivity. Views are bound by
 * AccountRemoveActivity_ViewBinding, which routes both clicks to onViewClicked.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbetix.xiaolingtong.tool.HuanxinHelper;
import com.talbetix.xiaolingtong.tool.MainActivity;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.presenter.AccountremovecancelPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.section.login.activity.LoginActivity;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.hyphenate.EMCallBack;
import com.tencent.tauth.Tencent;

public class AccountRemoveActivity extends BaseInitActivity {
    public static final String TAG = "AccountRemoveActivity";
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.click_destroy)
    TextView clickDestroy;
    /**
     * Stays null unless the QQ package was installed when initData ran, so every use must check
     * for null.
     */
    private Tencent mTencent;

    @Override
    protected void initData() {
        super.initData();
        txtTitle.setText("账号注销");
        if (PublicUtils.isAvilible(mContext, "com.tencent.mobileqq")) {
            // Created only when the QQ app is present. Otherwise QQ logout is skipped later.
            mTencent = Tencent.createInstance(UserTask.getInstance().QQAppid(), getApplicationContext());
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
        return R.layout.activity_account_remove;
    }


    @OnClick({R.id.click_cancel, R.id.click_destroy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The view with id click_cancel starts the logout flow, not the request.
            case R.id.click_cancel:
                logout();
                break;
            case R.id.click_destroy:
                // Sends a body built from UserTask's map. The outcome arrives in calcelcall.
                new AccountremovecancelPresenter(new calcelcall()).reqeust(UserTask.Body(UserTask.Getmap()));
                break;
        }
    }

    /**
     * Receives the presenter's outcome. A Result with a non-zero code is treated as a refusal and
     * leaves the screen open.
     */
    class calcelcall implements DataCall<Result> {

        @Override
        public void success(Result data) {
            if (data.getCode() != 0) {
                // Shows the message that ApiCodeUtils maps from the returned code, so the user
                // sees why the request was refused.
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }
            MainActivity.startAction(mContext);
            // Setting remove_time to "0" happens only after code 0. It is stored in the same
            // "Xiaolingtong" preference file that logout clears.
            PreferenceUtil.putString("Xiaolingtong", "remove_time", "0");
            finish();
        }

        @Override
        public void fail(ApiException e) {
            // A transport or parse failure shows a fixed message and keeps the user here.
            ToastUtil.show("取消失败，请稍后再试！");
        }
    }

    /**
     * Shows a progress dialog, which cannot be dismissed by touching outside it, while
     * HuanxinHelper logs out. Each callback is posted through runOnUiThread, so the dialog and
     * navigation always run on the UI thread, whatever thread the callback arrives on.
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
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        pd.dismiss();
                        // The null check covers devices without QQ, where mTencent was never
                        // created.
                        if (mTencent != null) {
                            mTencent.logout(mContext);
                        }
                        // Clears the whole "Xiaolingtong" preference file. Other activities are
                        // then finished before LoginActivity starts, so back cannot return to a
                        // logged-in screen.
                        PreferenceUtil.clearsp("Xiaolingtong", mContext);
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
                        // On failure the dialog closes and the user stays on this screen, still
                        // logged in.
                        Toast.makeText(mContext, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
