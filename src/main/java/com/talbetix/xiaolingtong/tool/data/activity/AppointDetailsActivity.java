/*
 * Shows the appointment rule of the user whose uid arrives in the "title" extra and lets the
 * viewer navigate to the address or start a booking. Start-up sends a request for the rule, and
 * settingcall fills name, phone, address, cancel minutes and note from a code-0 reply with a rule.
 * The navigation and booking buttons both return early until that rule is stored, and the booking
 * button hands the same uid and rule to AppointAddActivity.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.bean.AppointSettingBean;
import com.talbetix.xiaolingtong.tool.data.dialog.PublicDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.AppointcancelrulegetPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.hyphenate.easeui.OnButtonClick;

import java.util.Map;

public class AppointDetailsActivity extends BaseInitActivity {

    public static final String TAG = "AppointDetailsActivity";
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.click_daohang)
    ImageView clickDaohang;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.txt_cancelminute)
    TextView txtCancelminute;
    @BindView(R.id.click_appoint)
    TextView clickAppoint;
    @BindView(R.id.txt_reason)
    TextView txtReason;
    @BindView(R.id.lin_location)
    LinearLayout linLocation;
    @BindView(R.id.lin_time)
    LinearLayout linTime;
    @BindView(R.id.reason)
    TextView reason;
    /**
     * Uid string from the "title" extra; parsed with Integer.valueOf for the request, so it must
     * be numeric, and passed unchanged to AppointAddActivity.
     */
    private String mId;
    /**
     * Stays null until settingcall receives a code-0 reply with a rule; both action buttons check
     * it first.
     */
    private AppointSettingBean.RuleBean mRuleBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mId = getIntent().getStringExtra("title");
        Map<String, Object> mMap = UserTask.Getmap();
        mMap.put("uid", Integer.valueOf(mId));
        AppointcancelrulegetPresenter presenter = new AppointcancelrulegetPresenter(new settingcall());
        presenter.reqeust(UserTask.Body(mMap));
    }

    @Override
    protected void initData() {
        super.initData();
        txtTitle.setText("预约");
    }

    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }

    @OnClick({R.id.click_cancel, R.id.click_daohang, R.id.click_appoint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                onBackPressed();
                break;
            case R.id.click_daohang:
                if (mRuleBean == null) {
                    return;
                }
                // 选择高德或百度地图导航
                PublicDialog.setSettingpop(mContext, clickDaohang, PublicUtils.getListImage("高德地图|百度地图"), new OnButtonClick() {
                    @Override
                    public void onName(String name) {
                        switch (name) {
                            case "高德地图":
                                ActivityUtils.goGaodeMap(mContext, mRuleBean.getLatitude(), mRuleBean.getLongitude(), mRuleBean.getAddress());
                                break;
                            case "百度地图":
                                ActivityUtils.goBaiduMap(mContext, mRuleBean.getAddress());
                                break;
                        }
                    }
                });
                break;
            case R.id.click_appoint:
                if (mRuleBean == null) {
                    return;
                }
                // AppointAddActivity reads these under "uid" and "ruleBean", and its form depends
                // on the rule's home-service flag.
                AppointAddActivity.actionstart(mContext, mId, mRuleBean);
                break;
        }
    }

    /**
     * Only a code-0 reply with a non-null rule updates the screen; a non-zero code or missing rule
     * leaves the fields and mRuleBean as they were with no message, and only a failed request
     * shows a toast.
     */
    class settingcall implements DataCall<AppointSettingBean> {

        @Override
        public void success(AppointSettingBean data) {
            if (data.getCode() == 0) {
                if (data.getRule() != null) {
                    mRuleBean = data.getRule();
                    edName.setText(data.getRule().getName());
                    edPhone.setText(data.getRule().getPhone());
                    txtLocation.setText(data.getRule().getAddress());
                    // The cancel value is numeric, so appending an empty string turns it into text
                    // for the view.
                    txtCancelminute.setText(data.getRule().getCancelable() + "");
                    txtReason.setText(mRuleBean.getNote());
                    // The cancel-time row is hidden when the cancel value is 0, and the note label
                    // is hidden when the note is empty.
                    linTime.setVisibility(data.getRule().getCancelable()==0?View.GONE:View.VISIBLE);
                    reason.setVisibility(TextUtils.isEmpty(mRuleBean.getNote())?View.GONE:View.VISIBLE);
                }
            }
        }
        @Override
        public void fail(ApiException e) {
            ToastUtil.show("请求失败");
        }
    }
}
