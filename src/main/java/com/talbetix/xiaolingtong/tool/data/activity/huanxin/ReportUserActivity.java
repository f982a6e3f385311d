/*
 * Lets the user write a report about another user, attach up to six images from the media
 * selector, and submit it. actionStart packs the reported user's id, the report type, the page
 * title and a report string into the Intent, and initView reads them back. On submit, each picked
 * image that is not already a "raw" or "http" entry is uploaded in its own request, and every
 * returned URL is added to mList. When mList's size matches the adapter's item count, initreport
 * sends the reason together with all image URLs. mList and mContent are shared between the click
 * handler and the upload callbacks, so each tap on report resets mList first.
 */
package com.talbetix.xiaolingtong.tool.data.activity.huanxin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cmcy.medialib.utils.MediaSelector;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.adapter.SelectUrlListAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.FileBean;
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.presenter.ReportUserPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UploadImagePresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
*1. 名称    用户举报
*2. 功能    用户举报并上传图片
* */
public class ReportUserActivity extends BaseInitActivity {


    /**
     * Passed to the PublicUtils resume and pause hooks to identify this page.
     */
    public static final String TAG = "ReportUserActivity";
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.recy_image)
    RecyclerView recyImage;
    @BindView(R.id.click_report)
    TextView clickReport;
    private ArrayList<String> result = new ArrayList<>();
    private SelectUrlListAdapter mSelectUrlListAdapter;
    private String uid;
    private String type;
    private String title;
    private String report;

    /**
     * 参数1--被举报用户的id
     * 参数2--举报类型type
     * 参数3--页面标题title
     * 参数4--report
     */
    public static void actionStart(Context context, String uid, String type, String title, String report) {
        // These extra keys must match the ones read in initView, or the fields come back null.
        Intent intent = new Intent(context, ReportUserActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("report", report);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // uid and type later go through Integer.valueOf in initreport, so a null or non-numeric
        // extra throws NumberFormatException at submit time, not here.
        uid = getIntent().getStringExtra("uid");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        report = getIntent().getStringExtra("report");
        txtTitle.setText(title);

    }

    @Override
    protected void initData() {
        super.initData();
        initImage();
    }

    //图片布局初始化
    private void initImage() {
        // The grid has three columns and shows delete buttons. Tapping the add item opens the
        // selector preloaded with the current images, with a limit of six.
        mSelectUrlListAdapter = new SelectUrlListAdapter(mContext);
        recyImage.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        recyImage.setAdapter(mSelectUrlListAdapter);
        mSelectUrlListAdapter.showdelete(true);
        mSelectUrlListAdapter.setOnClicksListener(new SelectUrlListAdapter.OnClicksListener() {
            @Override
            public void onUrlClicks() {
                MediaSelector.get(mContext)
                        .showCamera(true)//是否显示拍照
                        .setSelectMode(1)//选择模式
                        .setMaxCount(6)//最大选择数量
                        .setMediaType(1)//设置选择类型
                        .setDefaultList(mSelectUrlListAdapter.getData())
                        .setListener(new MediaSelector.MediaSelectorListener() {
                            @Override
                            public void onMediaResult(int resultCode, ArrayList<String> list) {
                                // The returned list replaces the adapter's items as a whole
                                // instead of being appended to them.
                                mSelectUrlListAdapter.clear();
                                mSelectUrlListAdapter.addAll(list);
                            }
                        })
                        .jump();
            }
        });

    }

    @OnClick({R.id.click_cancel, R.id.click_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                onBackPressed();
                break;
            case R.id.click_report:
                // mList is cleared on every tap so URLs collected in an earlier attempt do not
                // count toward this one. The trimmed text must not be empty.
                mContent = editContent.getText().toString().trim();
                mList.clear();
                if (TextUtils.isEmpty(mContent)) {
                    ToastUtil.show("请简单描述举报内容");
                    return;
                }
                showLoading("正在发布");
                // With no images, the report is sent with the URL built from an empty list.
                if (mSelectUrlListAdapter.getData().size() == 0) {  //没有图片直接上传返回
                    initreport();
                    return;
                }
                // Entries containing "raw", and URLs an earlier attempt uploaded, need no upload and
                // count as ready at once.
                for (int i = 0; i < mSelectUrlListAdapter.getData().size(); i++) {
                    if (mSelectUrlListAdapter.getData().get(i).contains("raw") || mSelectUrlListAdapter.getData().get(i).contains("http")) {//属于自带的图片资源 否则上传图片
                        mList.add(mSelectUrlListAdapter.getData().get(i));
                    }
                }
                // Example: with three images, one of them "http", mList holds 1, which is not 3,
                // so two uploads start. Each success adds one URL, and the second brings mList to
                // 3, which triggers initreport.
                if (mList.size() != mSelectUrlListAdapter.getData().size()) {
                    for (int i = 0; i < mSelectUrlListAdapter.getData().size(); i++) {
                        // The image's adapter index goes into UploadCall so its returned URL
                        // replaces the right item. The user id from UserTask is parsed as an int,
                        // and the file is sent as the "image" part.
                        if (!mSelectUrlListAdapter.getData().get(i).contains("raw") && !mSelectUrlListAdapter.getData().get(i).contains("http")) {//属于自带的图片资源 否则上传图片
                            //图片上传接口
                            new UploadImagePresenter(new UploadCall(i)).reqeust(Integer.valueOf(
                                    UserTask.getInstance().getName("uid")), UserTask.getInstance().getName("key"), PublicUtils.upFile(mSelectUrlListAdapter.getData().get(i), "image"));

                        }
                    }
                } else {
                    //图片地址没有修改图片直接上传
                    initreport();
                }
                break;
        }
    }


    private List<String> mList = new ArrayList<>();
    private String mContent;

    /**
     * The url field is built from the adapter's data, not from mList. It holds server URLs only
     * because UploadCall writes each one back through setUrl before it checks the count.
     */
    private void initreport() {
        Map<String, Object> map = UserTask.Getmap();
        map.put("type", Integer.valueOf(type));
        map.put("reason", mContent);
        map.put("url", PublicUtils.getPublicImage(mSelectUrlListAdapter.getData()));
        map.put("uid", Integer.valueOf(uid));
        new ReportUserPresenter(new ReportCall()).reqeust(UserTask.Body(map));

    }

    /**
     * A nonzero code shows the matching message and keeps the page open. Code 0 shows success and
     * leaves the page.
     */
    class ReportCall implements DataCall<Result> {

        @Override
        public void success(Result data) {
            dismissLoading();
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }
            ToastUtil.show("举报成功");
            onBackPressed();
        }

        @Override
        public void fail(ApiException e) {
            // The page stays open with the entered text and images, so the user can tap report
            // again.
            ToastUtil.show("举报失败");
            dismissLoading();
        }
    }

    /**
     * position is the adapter index of the image this upload is for.
     */
    class UploadCall implements DataCall<FileBean> {

        int position;

        public UploadCall(int position) {
            this.position = position;
        }

        @Override
        public void success(FileBean data) {
            // On an error code the loading indicator is closed, and mList can no longer reach the
            // item count in this attempt, so the report is not sent.
            if (data.getCode() != 0) {
                dismissLoading();
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }
            // Replacing the local path with the returned URL comes before the count check, so
            // initreport reads the uploaded URL. On a retry, an item whose new URL contains "http"
            // is not uploaded again.
            mList.add(data.getUrl());
            mSelectUrlListAdapter.setUrl(position, data.getUrl());
            if (mList.size() == mSelectUrlListAdapter.getData().size()) {
                initreport();
            }
        }

        @Override
        public void fail(ApiException e) {
            // The report is not sent in this attempt.
            ToastUtil.show("图片上传失败");
            dismissLoading();
        }
    }


    @Override
    protected void onResumes() {
        // Hook methods of the base class, forwarded to PublicUtils with TAG.
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }
}
