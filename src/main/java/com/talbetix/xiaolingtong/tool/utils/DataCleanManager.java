/*
 * Sums and empties the app's internal and external cache directories by walking each tree
 * recursively. A null directory, which getExternalCacheDir returns when external storage is
 * unavailable, counts as zero bytes and is skipped when clearing.
 */
package com.talbetix.xiaolingtong.tool.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/** Size and clearing of the app's internal and external cache dirs. */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        return Formatter.formatFileSize(context, size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null) {
            return 0;
        }
        // listFiles returns null for a plain file, so its length is used; a directory's size is
        // the sum of its children's sizes.
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += size(f);
        }
        return size;
    }

    private static void clear(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Each child is emptied before it is deleted, because File.delete fails on a
                // non-empty directory; the two cache roots themselves are kept.
                clear(f);
                f.delete();
            }
        }
    }
}
