/*
 * Lets the user pick a report category for the subject named by the "uid" extra. The content
 * choice goes on to ReportContentActivity for finer categories, while the other three open
 * ReportUserActivity directly with a code and a label. The "type" extra is passed on unchanged in
 * every case.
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

public class ReportActivity extends BaseInitActivity {
    public static final String TAG = "ReportActivity";
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.click_nr)
    TextView clickNr;
    @BindView(R.id.click_zp)
    TextView clickZp;
    @BindView(R.id.click_wf)
    TextView clickWf;
    @BindView(R.id.click_qt)
    TextView clickQt;

    /**
     * Both are read once in initView from the extras set by actionStart, and are null if the
     * caller left them out.
     */
    private String uid;
    private String type;

    public static void actionStart(Context context, String uid, String type) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        uid = getIntent().getStringExtra("uid");
        type = getIntent().getStringExtra("type");
        txtTitle.setText("举报");

    }

    /**
     * All five bound ids share this handler, and the switch on the view id picks the action.
     */
    @OnClick({R.id.click_cancel, R.id.click_nr, R.id.click_qt, R.id.click_wf, R.id.click_zp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                finish();
                break;
            case R.id.click_nr:
                // No code is chosen here; type travels on as ReportContentActivity's report extra.
                ReportContentActivity.actionStart(this, uid, type);
                break;
            case R.id.click_qt:
                // Each ReportUserActivity call sends a numeric code string with its matching
                // label; for example click_qt sends "40", click_wf "30" and click_zp "20".
                ReportUserActivity.actionStart(this, uid, "40", "其他", type);
                break;
            case R.id.click_wf:
                ReportUserActivity.actionStart(this, uid, "30", "涉嫌违法犯罪", type);
                break;
            case R.id.click_zp:
                ReportUserActivity.actionStart(this, uid, "20", "存在诈骗行为", type);
                break;
            default:
                break;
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
}
