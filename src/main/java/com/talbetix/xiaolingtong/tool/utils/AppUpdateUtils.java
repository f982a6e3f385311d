/*
 * Starts an APK download through DownloadUtil into the activity's external cache. Progress is
 * broadcast only within this app, a failure shows a toast, and a finished file is opened with the
 * package installer.
 */
package com.talbetix.xiaolingtong.tool.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Downloads the new APK into the external cache, broadcasting "STATUS_RUNNING" with the percent
 * as text in "progress", then opens the installer (through the FileProvider
 * "<package>.fileprovider" from API 24).
 */
public class AppUpdateUtils {

    public static void downLoadApk(Activity activity, String url) {
        DownloadUtil.get().download(url, String.valueOf(activity.getExternalCacheDir()), "update.apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Uri uri = Build.VERSION.SDK_INT >= 24
                        ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file)
                        : Uri.fromFile(file);
                // NEW_TASK starts the installer as its own task, and the read grant lets it open
                // the content URI.
                activity.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }

            @Override
            public void onDownloading(int progress) {
                // setPackage limits the broadcast to this app's receivers.
                activity.sendBroadcast(new Intent("STATUS_RUNNING").setPackage(activity.getPackageName()).putExtra("progress", String.valueOf(progress)));
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // Posted to the UI thread so the toast shows whichever thread reports the failure.
                activity.runOnUiThread(() -> ToastUtil.show("下载失败"));
            }
        });
    }
}
