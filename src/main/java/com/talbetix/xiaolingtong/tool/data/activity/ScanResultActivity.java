/*
 * Shows the outcome of a scan passed in through the Intent extras "id", "title" and "content".
 * initView reads the extras, and initData picks the layout from title: "coupon_success" shows a
 * success message, an icon and the id as a number, and "coupon_fail" shows a failure message and
 * icon. "weblogin" shows a panel to confirm or cancel, and any other title is shown as plain text.
 * Confirming sends content as the uuid, together with the stored easemob values, through
 * LoginWindowsPresenter, and Logincall closes the screen when the code is 0.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.presenter.LoginWindowsPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;

import java.util.Map;

/**
 * 扫描结果
 */

public class ScanResultActivity extends BaseInitActivity {
    public static final String TAG = "ScanResultActivity";
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.con_top)
    ConstraintLayout conTop;
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.lin_num)
    LinearLayout linNum;
    @BindView(R.id.click_windows_login)
    TextView clickWindowsLogin;
    @BindView(R.id.click_cancel_login)
    TextView clickCancelLogin;
    @BindView(R.id.lin_window_login_layout)
    LinearLayout linWindowLoginLayout;
    /**
     * The "id" extra, shown in txtNum only for coupon_success.
     */
    private String mId;
    private String mTitle;
    /**
     * The "content" extra, sent as the uuid when the web login is confirmed.
     */
    private String mContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext,TAG);
    }
    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext,TAG);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mId = getIntent().getStringExtra("id");
        mTitle=getIntent().getStringExtra("title");
        mContent=getIntent().getStringExtra("content");
        txtTitle.setText("扫描结果");
    }

    @Override
    protected void initData() {
        super.initData();
        // equals is called on mTitle itself, so the Intent must carry a "title" extra. Titles are
        // matched exactly, and an unknown one falls through to the plain-text branch.
        if(mTitle.equals("coupon_success")){
            content.setVisibility(View.VISIBLE);
            content.setText("核销成功！");
            content.setTextColor(getResources().getColor(R.color.red));
            Drawable drawablesuccess=PublicUtils.getTextImage(mContext,R.mipmap.icon_success);
            // The icon is set as the top compound drawable, so it is drawn above the message text.
            content.setCompoundDrawables(null,drawablesuccess,null,null);
            conTop.setVisibility(View.GONE);
            linNum.setVisibility(View.VISIBLE);
            // The "id" extra is shown as a number only on success; the failure branch leaves
            // linNum as the layout sets it.
            txtNum.setText(mId);
        }else if(mTitle.equals("coupon_fail")){
            content.setVisibility(View.VISIBLE);
            content.setText("核销失败！");
            content.setTextColor(getResources().getColor(R.color.red));
            Drawable drawablefail=PublicUtils.getTextImage(mContext,R.mipmap.icon_no_seach);
            content.setCompoundDrawables(null,drawablefail,null,null);
            conTop.setVisibility(View.GONE);
        }else if(mTitle.equals("weblogin")) {
            // Only the top panel and the confirm/cancel panel are made visible; content is left as
            // the layout sets it.
            conTop.setVisibility(View.VISIBLE);
            linWindowLoginLayout.setVisibility(View.VISIBLE);
        }else{
            content.setVisibility(View.VISIBLE);
            // Falls back to showing the raw title string as the message.
            content.setText(mTitle);
        }
    }

    @OnClick({R.id.click_cancel, R.id.click_cancel_login
            ,R.id.click_windows_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                onBackPressed();
                break;
            case R.id.click_windows_login:
                // Starts from the shared base map that UserTask.Getmap returns, then adds the
                // scanned uuid and the three stored easemob values that the confirmed login
                // carries.
                Map<String, Object> Getmap = UserTask.Getmap();
                Getmap.put("uuid", mContent);
                Getmap.put("easemob_uuid", UserTask.getInstance().getName("easemob_uuid"));
                Getmap.put("easemob_username", UserTask.getInstance().getName("easemob_username"));
                Getmap.put("easemob_password", UserTask.getInstance().getName("easemob_password"));
                LoginWindowsPresenter windowsPresenter = new LoginWindowsPresenter(new Logincall());
                windowsPresenter.reqeust(UserTask.Body(Getmap));
                break;
            case R.id.click_cancel_login:
                // Cancelling only leaves the screen; no request is sent.
                onBackPressed();
                break;
        }
    }
    /**
     * On code 0 it shows a toast and finishes the screen. Any other code shows the message that
     * ApiCodeUtils maps for it and keeps the screen open so the user can try again. A network
     * failure shows one generic toast.
     */
    class Logincall implements DataCall<Result> {
        @Override
        public void success(Result data)    {
            if (data.getCode()== 0) {
                ToastUtil.show("登录成功");
                finish();
            }else{
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
            }
        }
        @Override
        public void fail(ApiException e) {
            ToastUtil.show("请求失败");
        }
    }
}
