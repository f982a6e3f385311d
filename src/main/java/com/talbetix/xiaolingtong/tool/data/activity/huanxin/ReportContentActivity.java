/*
 * Second step of a content report: offers four content categories plus cancel for the subject
 * named by "uid". Each category opens ReportUserActivity with its own numeric code and label,
 * passing the "report" extra through. Both extras arrive from actionStart and are read once in
 * initView.
 */
package com.talbetix.xiaolingtong.tool.data.activity.huanxin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;

public class ReportContentActivity extends BaseInitActivity {
    public static final String TAG = "ReportContentActivity";
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.click_sq)
    TextView clickSq;
    @BindView(R.id.click_zz)
    TextView clickZz;
    @BindView(R.id.click_bl)
    TextView clickBl;
    @BindView(R.id.click_qt)
    TextView clickQt;

    private String uid;
    /**
     * Holds the value ReportActivity passed as its type; it is only forwarded from here.
     */
    private String report;

    public static void actionStart(Context context, String uid, String report) {
        Intent intent = new Intent(context, ReportContentActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("report", report);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        uid = getIntent().getStringExtra("uid");
        report = getIntent().getStringExtra("report");
        txtTitle.setText("发布不当内容");

    }

    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }

    /**
     * The same five ids are wired in ReportContentActivity_ViewBinding, whose listeners call this
     * method with the clicked view.
     */
    @OnClick({R.id.click_cancel, R.id.click_sq, R.id.click_zz, R.id.click_bl, R.id.click_qt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_bl:
                // The specific categories send codes 11 to 13, while click_qt sends "40", the same
                // code ReportActivity uses for its own other choice, but with a different label.
                ReportUserActivity.actionStart(this, uid, "13", "发布暴力血腥内容", report);
                break;
            case R.id.click_cancel:
                finish();
                break;
            case R.id.click_qt:
                ReportUserActivity.actionStart(this, uid, "40", "发布其他不当内容", report);
                break;
            case R.id.click_sq:
                ReportUserActivity.actionStart(this, uid, "11", "发布色情信息", report);
                break;
            case R.id.click_zz:
                ReportUserActivity.actionStart(this, uid, "12", "发布政治敏感信息", report);
                break;
            default:
                break;
        }
    }
}
