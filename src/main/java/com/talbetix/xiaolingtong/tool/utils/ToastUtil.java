/*
 * Shows toasts through one shared Toast, so a new message replaces the one on screen instead of
 * queueing behind it. show(String) falls back to posting on the main thread when it fails.
 */
package com.talbetix.xiaolingtong.tool.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.talbetix.xiaolingtong.tool.MyApplication;

/**
 * Toast处理类
 */
public class ToastUtil {

    /**
     * Checked only by show(int, int).
     */
    public static boolean isShow = true;

    /**
     * Created by whichever show call runs first, so its duration is fixed by that call. setText
     * changes only the message.
     */
    private static Toast toast;

    public static void show(String content) {
        try {
            if (toast != null) {
                toast.setText(content);
            } else {
                toast = Toast.makeText(MyApplication.getInstance(), content, Toast.LENGTH_SHORT);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            // On a thread without a Looper, making a Toast throws; the main thread shows it instead,
            // so the calling thread goes on at once.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(MyApplication.getInstance(), content, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Reuses the shared toast, so it is long only if this call created it; otherwise it keeps the
     * short duration from show(String).
     */
    public static void show(int resId) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getInstance(), resId, Toast.LENGTH_LONG);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }

    /**
     * Makes a fresh toast each time, so it does not replace the shared one.
     */
    public static void show(int resId, int duration) {
        if (isShow)
            Toast.makeText(MyApplication.getInstance(), resId, duration).show();
    }

}
