package com.talbetix.xiaolingtong.tool.data.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.common.interfaceOrImplement.OnResourceParseCallback;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.activity.WebviewActivity;
import com.talbetix.xiaolingtong.tool.data.bean.UpdateVersionBean;
import com.talbetix.xiaolingtong.tool.data.dialog.AppUpdateDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.VersionCheckPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitFragment;
import com.talbetix.xiaolingtong.tool.section.login.viewmodels.LoginViewModel;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.talbetix.xiaolingtong.tool.utils.VersionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AboutXiaolingtongFragment extends BaseInitFragment {

    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.logo_img)
    ImageView logoImg;
    @BindView(R.id.click_about_us)
    TextView clickAboutUs;
    @BindView(R.id.version_update)
    RelativeLayout versionUpdate;
    @BindView(R.id.version_code)
    TextView versionCode;
    @BindView(R.id.version_img)
    ImageView versionImg;
    @BindView(R.id.click_privacy)
    TextView clickPrivacy;
    @BindView(R.id.txt_year)
    TextView txtYear;

    /**
     * Stays null until a response with code 0 arrives, which is how the version row tells "check
     * failed" from "no update".
     */
    private UpdateVersionBean mUpdateVersionBean;//版本信息
    private LoginViewModel mViewModel;//登录viewModel
    /**
     * Holds only the most recent dialog, whether opened automatically or by a tap; onDestroy
     * dismisses that one.
     */
    private AppUpdateDialog mAppUpdateDialog;//升级弹框

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_xiaolingtong;
    }

    @Override
    protected void initData() {
        super.initData();
        txtTitle.setText("关于我们");
        // Shows the version name, while the request below sends the numeric version code, so the
        // two can differ in format.
        versionCode.setText("当前版本v" + VersionUtils.getVerName(mContext));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        Date date = new Date();
        // The end year comes from the device clock when the page opens, so it follows the phone's
        // current year.
        txtYear.setText("Copyright" + "©" + "2021-" + simpleDateFormat.format(date) + " Examplesoft.All Rights Reserved");

        Map<String, Object> mMap = new HashMap<>();
        mMap.put("version_code", VersionUtils.getVersionCode(mContext));
        mMap.put("platform", "android");
        mMap.put("is_lite", true);
        // The request runs whenever initData runs, so each time the page opens it checks again and
        // may show the dialog again.
        new VersionCheckPresenter(new versionCheck()).reqeust(UserTask.Body(mMap));
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Scoped to mContext, not to this fragment, so it is the same LoginViewModel instance that
        // other fragments using that owner get; this is what makes setPageSelect reach them.
        mViewModel = new ViewModelProvider(mContext).get(LoginViewModel.class);
        // The success callback does nothing; other states are handled entirely by the base
        // fragment's parseResource.
        mViewModel.getRegisterObservable().observe(this, resource ->
                parseResource(resource, new OnResourceParseCallback<String>(true) {
                    @Override
                    public void onSuccess(String data) {
                    }
                }));
    }

    @OnClick({R.id.click_cancel, R.id.click_about_us, R.id.version_update, R.id.click_privacy, R.id.click_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                onBackPress();
                break;
            case R.id.click_about_us:
                // Opens nothing here; page 1 is only a value set on the shared view model, and
                // whoever observes it acts on it.
                mViewModel.setPageSelect(1);
                break;
            case R.id.click_privacy:
                // The "private" and "user" values passed with WebviewActivity pick which document
                // it shows.
                ActivityUtils.skipActivity(mContext, WebviewActivity.class, 0, "private");
                break;
            case R.id.click_user:
                ActivityUtils.skipActivity(mContext, WebviewActivity.class, 0, "user");
                break;
            case R.id.version_update:
                // Before a successful check, or when there is no newer version, only the toast is
                // shown: without a checked version it says the check failed.
                if (mUpdateVersionBean != null && mUpdateVersionBean.getLatest_version() != null) {
                    mAppUpdateDialog = new AppUpdateDialog(mContext, mUpdateVersionBean.getLatest_version());
                    mAppUpdateDialog.setCancelable(false);
                    mAppUpdateDialog.setCanceledOnTouchOutside(false);
                    mAppUpdateDialog.show();
                } else {
                    ToastUtil.show(mUpdateVersionBean == null ? "检查更新失败" : "已是最新版本");
                }
                break;
        }
    }

    /**
     * Callback for the version check; it runs on every response of the request sent in initData.
     */
    class versionCheck implements DataCall<UpdateVersionBean> {
        @Override
        public void success(UpdateVersionBean data) {
            // A non-zero code is treated as not answered: mUpdateVersionBean stays null, so
            // tapping the version row still shows the check-failed toast.
            if (data.getCode() != 0) return;
            mUpdateVersionBean = data;
            if (data.getLatest_version() != null) {
                // The indicator only ever appears, and nothing here hides it again.
                versionImg.setVisibility(View.VISIBLE);
                // A newer version opens the dialog without a tap; it cannot be cancelled by back
                // or by touching outside, so it can only be closed from its own controls.
                mAppUpdateDialog = new AppUpdateDialog(mContext, data.getLatest_version());
                mAppUpdateDialog.setCancelable(false);
                mAppUpdateDialog.setCanceledOnTouchOutside(false);
                mAppUpdateDialog.show();
            }
        }

        @Override
        public void fail(ApiException e) {
            // Shows only a toast; mUpdateVersionBean stays as it was, so the row's tap behaviour
            // does not change.
            ToastUtil.show("检查更新失败");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the last opened dialog, automatic or tapped, so its window does not outlive
        // the fragment.
        if (mAppUpdateDialog != null) {
            mAppUpdateDialog.dismiss();
        }
    }
}
