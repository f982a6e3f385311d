/*
 * Presents a new-version prompt built from a LatestVersionBean and, on confirmation, starts an APK
 * download through AppUpdateUtils while showing its progress. A forced update hides the cancel
 * button from the start, and any update hides it once the download begins. Progress arrives as
 * broadcasts with action STATUS_RUNNING, handled by a receiver that onStart registers on the host
 * activity and onStop unregisters. The views only update between those two calls.
 */
package com.talbetix.xiaolingtong.tool.data.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.bean.UpdateVersionBean;
import com.talbetix.xiaolingtong.tool.utils.AppUpdateUtils;

public class AppUpdateDialog extends Dialog {
    /**
     * Must be non-null: onCreate reads it without a check.
     */
    private UpdateVersionBean.LatestVersionBean data;
    private ProgressBar mProgressBar;
    private Activity mActivity;
    private TextView mTv_ok;
    private RelativeLayout mRl_progress;
    private BroadcastReceiver mBroadcastReceiver;

    public AppUpdateDialog(Activity activity, UpdateVersionBean.LatestVersionBean data) {
        super(activity, R.style.MyDialog);
        mActivity = activity;
        this.data = data;
    }

    public static final String TAG = AppUpdateDialog.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_updateapp);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        mTv_ok = findViewById(R.id.tv_ok);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        mRl_progress = findViewById(R.id.rl_progress);
        mProgressBar = findViewById(R.id.progressBar);
        // With force_update true, the ok button is the only button left.
        if (data.isForce_update()) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
        }

        tv_title.setText("发现新版本v" + data.getVersion_name());
        tv_content.setText(data.getContent());

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty URL makes the ok button do nothing, leaving the text and buttons
                // unchanged.
                if (!TextUtils.isEmpty(data.getDownload_url())) {
                    tv_cancel.setVisibility(View.GONE);
                    mTv_ok.setText("正在更新，请稍等...");
                    AppUpdateUtils.downLoadApk(mActivity, data.getDownload_url());
                }
            }
        });

    }

    /**
     * The progress receiver is registered while the dialog shows, and unregistered when it is
     * dismissed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initBroadcastListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Uses the receiver created in the matching onStart, and each onStart replaces it with a
        // new instance, so the two calls must stay paired.
        mActivity.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 监控下载的进度
     */
    private void initBroadcastListener() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("STATUS_RUNNING");
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                /*接收下载进度广播*/
                if (intent.getAction().equals("STATUS_RUNNING")) {
                    String progress = intent.getStringExtra("progress");
                    // Parses the string extra as a whole-number percent. A value of 0 is ignored,
                    // so the progress row stays hidden until the first positive report. For
                    // example, "42" shows the row, sets the bar to 42 and ends the label with 42%.
                    if (Integer.parseInt(progress) > 0) {
                        mRl_progress.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(Integer.parseInt(progress));
                        mTv_ok.setText("正在更新，请稍等..." + progress + "%");
                    }
                }
            }
        };
        // Registered on the activity rather than the dialog, matching the unregister in onStop.
        mActivity.registerReceiver(mBroadcastReceiver, intentFilter);

    }

}
