/*
 * Downloads a URL into a file through one OkHttpClient shared by the singleton. download enqueues
 * the request, then the response callback streams the body to destDir/fileName in 8 KB chunks and
 * reports whole-percent progress, then success or failure. A connection failure, a non-2xx status
 * or an I/O error while writing each ends in onDownloadFailed. After such a failure in the
 * response callback, the file at the target path is deleted.
 */
package com.talbetix.xiaolingtong.tool.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads a file with OkHttp; the listener is called on OkHttp's worker thread. */
public class DownloadUtil {
    private static final DownloadUtil INSTANCE = new DownloadUtil();
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadUtil get() {
        return INSTANCE;
    }

    public void download(String url, String destDir, String fileName, OnDownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(destDir);
                File file = new File(dir, fileName);
                // try-with-resources closes the response and its body stream on every path,
                // including when the status check below throws.
                try (Response r = response; InputStream in = r.body().byteStream()) {
                    // A non-2xx status becomes an IOException, so the catch deletes the file and
                    // reports a failure instead of saving an error page as the download.
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    // The result of mkdirs is not checked; if the directory cannot be made,
                    // FileOutputStream throws and the catch reports the failure.
                    dir.mkdirs();
                    long total = r.body().contentLength(), done = 0;
                    byte[] buf = new byte[8192];
                    int n, last = -1;
                    try (OutputStream out = new FileOutputStream(file)) {
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // Percent uses long arithmetic: 4096 of 8192 bytes gives 50.
                            // contentLength is -1 when the length is unknown, so progress stays 0
                            // for the whole download.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // last starts at -1, so the first chunk always reports; after that the
                            // listener fires only when the percentage changes, not on every read.
                            if (progress != last) {
                                listener.onDownloading(last = progress);
                            }
                        }
                    }
                    // Runs after the output stream is closed, so the file is complete when the
                    // listener receives it.
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Removes a partial or empty file so that nothing is left at the target path
                    // after a failure.
                    file.delete();
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    /** Whether dir holds name, with suffix added unless name already ends in it. */
    public static boolean fileIsExists(String name, String dir, String suffix) {
        // With suffix ".apk", both "a.apk" and "a" look for "a.apk".
        return new File(dir, name.endsWith(suffix) ? name : name + suffix).exists();
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
