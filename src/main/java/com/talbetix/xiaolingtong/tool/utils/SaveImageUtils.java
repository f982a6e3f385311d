/*
 * Fetches an image by URL through Glide on a new thread, because submit().get() blocks. It inserts
 * the bitmap into the system gallery and posts a toast with the outcome back on the UI thread.
 */
package com.talbetix.xiaolingtong.tool.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

/** Saves a remote image to the gallery. */
public class SaveImageUtils {

    public static void savePhoto(Activity activity, String url) {
        new Thread(() -> {
            String saved = null;
            try {
                Bitmap bitmap = Glide.with(activity).asBitmap().load(url).submit().get();
                // insertImage returns null when the insert fails; that, like any exception above,
                // leaves saved null and selects the failure text.
                saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "img" + System.currentTimeMillis(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String text = saved == null ? "保存失败" : "已保存到相册";
            activity.runOnUiThread(() -> ToastUtil.show(text));
        }).start();
    }
}
