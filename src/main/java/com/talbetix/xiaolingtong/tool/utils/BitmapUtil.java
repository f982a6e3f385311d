/*
 * Encodes a bitmap as JPEG bytes sized for upload.
 */
package com.talbetix.xiaolingtong.tool.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /** JPEG bytes, quality lowered step by step until they fit in 500 KB. */
    public static byte[] compressImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // At most eight retries, down to quality 10. If the image is still over 500 KB at that
        // quality, those larger bytes are returned.
        while (out.size() > 500 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
