// Stand-in for the media selector com.cmcy.medialib (camera/gallery picker): hands on to the system
// picker (ACTION_GET_CONTENT) from its own small activity, copies each picked item to a file in the
// cache dir and returns the paths, after the default list and up to the max count, through the
// listener. The camera is left to what the system picker offers.
package com.cmcy.medialib.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MediaSelector {
    public interface MediaSelectorListener {
        void onMediaResult(int resultCode, ArrayList<String> paths);
    }

    private static MediaSelector pending;
    private final Activity activity;
    private int mode, max = 9, mediaType = 1;
    private ArrayList<String> defaults = new ArrayList<>();
    private MediaSelectorListener listener;

    private MediaSelector(Activity activity) {
        this.activity = activity;
    }

    public static MediaSelector get(Activity activity) {
        return new MediaSelector(activity);
    }

    public MediaSelector showCamera(boolean show) {
        return this;
    }

    /** 0 single, 1 multiple. */
    public MediaSelector setSelectMode(int mode) {
        this.mode = mode;
        return this;
    }

    public MediaSelector setMaxCount(int max) {
        this.max = max;
        return this;
    }

    /** 1 pictures, otherwise videos. */
    public MediaSelector setMediaType(int mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public MediaSelector setDefaultList(ArrayList<String> defaults) {
        this.defaults = defaults;
        return this;
    }

    public MediaSelector setListener(MediaSelectorListener listener) {
        this.listener = listener;
        return this;
    }

    public void jump() {
        pending = this;
        activity.startActivity(new Intent(activity, PickActivity.class));
    }

    /** Opens the system picker and hands its answer to the pending selector's listener. */
    public static class PickActivity extends Activity {
        private static final int REQUEST_IMAGE = 0x10;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                        .setType(pending.mediaType == 1 ? "image/*" : "video/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, pending.mode == 1), REQUEST_IMAGE);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            MediaSelector s = pending;
            pending = null;
            if (s != null && resultCode == RESULT_OK && data != null) {
                ArrayList<String> paths = s.mode == 1 ? new ArrayList<>(s.defaults) : new ArrayList<String>();
                int before = paths.size();
                ClipData clip = data.getClipData();
                int n = clip != null ? clip.getItemCount() : 1;
                for (int i = 0; i < n && paths.size() < s.max; i++) {
                    String p = copy(clip != null ? clip.getItemAt(i).getUri() : data.getData(), i, s.mediaType == 1 ? ".jpg" : ".mp4");
                    if (p != null) paths.add(p);
                }
                if (paths.size() > before) s.listener.onMediaResult(resultCode, paths);
            }
            finish();
        }

        private String copy(Uri uri, int i, String suffix) {
            if (uri == null) return null;
            if ("file".equals(uri.getScheme())) return uri.getPath();
            File f = new File(getCacheDir(), "media_" + System.currentTimeMillis() + "_" + i + suffix);
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(f)) {
                byte[] buf = new byte[8192];
                for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
                return f.getPath();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
