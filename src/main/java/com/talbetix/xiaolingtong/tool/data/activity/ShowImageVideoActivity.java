/*
 * Shows either a swipeable gallery of images or a single video, chosen by the "type" extra that
 * each actionStart overload sets. initView reads the extras and shows one of two containers. In
 * image mode the path list goes to a pager adapter whose pages load through Glide and close the
 * screen on tap. In video mode a playable source is worked out and handed to playVideo; for paths
 * containing "raw" the video streams from a derived address while downFile saves a copy, and a
 * later open of the same path plays that copy. Storage write permission is requested in initData,
 * and playback is paused or stopped with the activity lifecycle.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.dialog.PublicDialog;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.DownloadUtil;
import com.talbetix.xiaolingtong.tool.utils.PermissionUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.SaveImageUtils;
import com.talbetix.xiaolingtong.tool.view.ImageViewPager;
import com.hyphenate.easeui.OnButtonClick;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;
import com.hyphenate.easeui.widget.photoview.PhotoViewAttacher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowImageVideoActivity extends BaseInitActivity {
    public static final String TAG = "ShowImageVideoActivity";
    @BindView(R.id.vp_img)
    ImageViewPager vpImg;
    @BindView(R.id.txt_page)
    TextView txtPage;
    @BindView(R.id.con_image)
    ConstraintLayout conImage;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.video_image)
    ImageView videoImage;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.con_layout)
    ConstraintLayout conLayout;
    /**
     * Filled from the intent extras in initView: mImage and mPosition arrive only in image mode,
     * path and time only in video mode, so each branch reads only its own pair.
     */
    private ArrayList<String> mImage;
    private String mPosition;
    private String path;
    private String type;
    private String mName;
    private String time;
    private String mSubstring;

    /**
     * Opens the gallery at a page. mPosition is the zero-based index as a decimal string, because
     * initImage reads it with Integer.parseInt. The cast needs the caller to pass an ArrayList,
     * since any other List type fails the cast.
     */
    public static void actionStart(Context context, List<String> images, String mPosition) {
        Intent addIntent = new Intent(context, ShowImageVideoActivity.class);
        addIntent.putStringArrayListExtra("image", (ArrayList<String>) images);
        addIntent.putExtra("index", mPosition);
        addIntent.putExtra("type", "image");
        context.startActivity(addIntent);
    }

    /**
     * Opens the video player for one path. The "time" extra is the path's hash, so each raw video
     * gets its own cache file name.
     */
    public static void actionStart(Context context, String path) {
        Intent addIntent = new Intent(context, ShowImageVideoActivity.class);
        addIntent.putExtra("path", path);
        // hashCode can be negative, so the resulting cache name may begin with a minus sign, as in
        // "-42".
        addIntent.putExtra("time", String.valueOf(path.hashCode()));
        addIntent.putExtra("type", "video");
        context.startActivity(addIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mImage = getIntent().getStringArrayListExtra("image");
        mPosition = getIntent().getStringExtra("index");
        path = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");
        time = getIntent().getStringExtra("time");

        // Both actionStart overloads always set type. Any value other than "video" or "image"
        // leaves both containers as the layout defines them.
        if (type.equals("video")) {
            rlVideo.setVisibility(View.VISIBLE);
            conImage.setVisibility(View.GONE);
            initVideo();
        } else if (type.equals("image")) {
            conImage.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            initImage();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        //检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(ShowImageVideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(ShowImageVideoActivity.this,
                        permissions.toArray(new String[0]),
                        100);
            }
        }

    }

    private void initImage() {
        // The label is set by hand because the listener is added after setCurrentItem and does not
        // fire for the opening page. For example, index "2" of five images shows "3/5".
        updata(Integer.parseInt(mPosition) + 1 + "");
        ImgViewPagerAdapter adapter = new ImgViewPagerAdapter(mImage);

        vpImg.setAdapter(adapter);
        vpImg.setCurrentItem(Integer.parseInt(mPosition));


        vpImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so one is added before showing it.
                updata(position + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initVideo() {

        // Paths containing "raw" show a cover image while loading and play from a derived address:
        // the last path segment is cut off, the rest goes through PublicUtils.getGlideImage, and
        // "/0" is appended.
        if (path.contains("raw")) {
            videoImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(PublicUtils.getGlideImage(path)).placeholder(R.mipmap.icon_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(videoImage);
            String substring1 = path.substring(0, path.lastIndexOf("/"));
            String substring2 = PublicUtils.getGlideImage(substring1) + "/0";
            // substring2 always ends in the appended "/0", so its last slash is that one and
            // mSubstring is always "/0". The cache name is therefore time plus "0.mp4"; time
            // "12345" gives "123450.mp4".
            mSubstring = substring2.substring(substring2.lastIndexOf("/"));
            String name = time + mSubstring.replace("/", "") + ".mp4";
            // A copy saved on an earlier open plays from the fixed folder. Otherwise the stream
            // plays at once while downFile stores it, and (time + "/0") with slashes removed plus
            // ".mp4" gives that same name again.
            if (DownloadUtil.fileIsExists(name, "/storage/emulated/0/1video", ".mp4")) {
                playVideo("/storage/emulated/0/1video/" + time + mSubstring.replace("/", "") + ".mp4");
            } else {
                playVideo(substring2);
                downFile((time + mSubstring).replace("/", ""), substring2, ".mp4");
            }

        } else {
            // All other paths go to the VideoView unchanged, with no cover image and no saved
            // copy.
            playVideo(path);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The isPlaying check means a player that is idle or already paused is left alone.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is paused and stopped only when it is still running at destroy time.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoView.stopPlayback();
        }

        // Closes the loading dialog that playVideo opened, in case the first frame never rendered.
        dismissLoading();
    }

    /**
     * 更新页数
     */
    private void updata(String result) {
        // The total comes from mImage, so this is only called in image mode; result is already
        // one-based.
        txtPage.setText(result + "/" + mImage.size());
    }

    /**
     * A tap on the outer layout closes the viewer, just as a tap on a photo does.
     */
    @OnClick(R.id.con_layout)
    public void onViewClicked() {
        finish();
    }

    /**
     * Creates one EasePhotoView per page on demand and removes it when the pager destroys it.
     * Pages read from mImage, the same list passed to the constructor, while getCount uses the
     * stored reference.
     */
    public class ImgViewPagerAdapter extends PagerAdapter {
        private List<String> imageurl;

        public ImgViewPagerAdapter(List<String> imageurl) {
            this.imageurl = imageurl;
        }

        /**
         * 创建界面指定的position
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            EasePhotoView photoView = new EasePhotoView(container.getContext());

            // For raw paths the full image loads from the derived address, and the getrawimage
            // result serves as the thumbnail shown until that load finishes.
            if (mImage.get(position).contains("raw")) {
                String substring0 = mImage.get(position).substring(0, mImage.get(position).lastIndexOf("/"));

                // Each page created overwrites mName, so it holds the address of the page most
                // recently instantiated, which can be a neighbour of the visible one.
                mName = PublicUtils.getGlideImage(substring0) + "/0";
                Glide.with(container.getContext()).load(mName)
                        .thumbnail(PublicUtils.getrawimage(mContext, mImage.get(position)))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(photoView);


            } else {
                // Other paths are loaded exactly as given.
                Glide.with(container.getContext())
                        .load(mImage.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(photoView);

            }


            // A tap on the photo or on the empty area around it both close the viewer.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    finish();
                }
            });
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float v, float v1) {
                    finish();
                }
            });
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The save menu appears only for raw pages. The saved address is rebuilt the
                    // same way as the displayed one, so the saved file matches what is on screen.
                    if (mImage.get(position).contains("raw")) {
                        PublicDialog.setSettingpop(mContext, view, PublicUtils.getListImage("保存至本地"), new OnButtonClick() {
                            @Override
                            public void onName(String s) {
                                // Only the exact label "保存至本地" saves; any other text falls to default.
                                switch (s) {
                                    case "保存至本地":

                                        // The save runs only when checkPermission returns true for
                                        // storage writes; "存储" is passed as the label for that
                                        // permission.
                                        if (PermissionUtils.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储")) {


                                            String substring = mImage.get(position).substring(0, mImage.get(position).lastIndexOf("/"));
                                            SaveImageUtils.savePhoto(ShowImageVideoActivity.this, PublicUtils.getGlideImage(substring) + "/0");
                                        }

                                        break;

                                    default:
                                        break;
                                }
                            }
                        });
                    }

                    // Returning false reports the long press as not handled.
                    return false;
                }
            });


            container.addView(photoView);
            return photoView;
        }


        /**
         * 销毁指定的position的界面
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView in instantiateItem; the object is the page view itself.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageurl.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison is enough because instantiateItem returns the page view as its
            // key.
            return view == object;
        }
    }

    public void downFile(String filename, String url, String suffix) {
        // The file goes to the "1video" folder under the external storage root. The callbacks only
        // print, so success, progress and failure leave the UI and the running stream unchanged.
        DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/1video", filename + suffix, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                System.out.println("成功：" + file.toString());
            }

            @Override
            public void onDownloading(int progress) {
                System.out.println(progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                System.out.println("下载失败：" + e.getMessage());
            }
        });
    }

    private void playVideo(String path) {
        // The loading dialog stays up until the first frame renders or onDestroy dismisses it.
        showLoading();
        System.out.println("路径" + path);
        // Each call builds a new controller and anchors it to the VideoView so its controls appear
        // over the player.
        MediaController mediaController = new MediaController(this);
        Uri uri = Uri.parse(path);
        //绑定视频文件
        videoView.setVideoURI(uri);
        //绑定控制器
        videoView.setMediaController(mediaController);
        //控制器与VideoView建立关联
        mediaController.setAnchorView(videoView);
        //播放
        videoView.start();


        // The MediaPlayer is reached only through onPrepared, so the info listener is installed
        // there.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        switch (what) {

                            // 100 ms after the first frame renders, the cover is hidden and the
                            // loading dialog closed. Returning true marks this info as handled,
                            // and all other codes return false.
                            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                //首帧渲染后隐藏封面图和加载框
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        videoImage.setVisibility(View.INVISIBLE);
                                        dismissLoading();
                                    }
                                }, 100);

                                return true;
                        }
                        return false;
                    }
                });
            }
        });


    }

    // 【重写】resume()方法
    @Override
    protected void onResumes() {
        // Passes this screen's TAG to PublicUtils on the base class's resume hook; onPauses does
        // the same on pause.
        PublicUtils.setonResume(mContext, TAG);

    }

    // 【重写】pause()方法
    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);


    }
}
