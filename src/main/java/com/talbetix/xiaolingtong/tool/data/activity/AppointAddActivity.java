/*
 * Collects an appointment request (date, name, phone, an address when the rule has home service, a
 * note and up to three images) and submits it for the user whose uid arrives in the intent.
 * Start-up reads the uid and rule from the intent, registers with EventBus and requests a count
 * object; the date picker opens only after both the rule and that count are present. The date and
 * the place come back from other screens as EventBus events handled by LocationText. Submitting
 * uploads each selected image through UploadCall, which gathers the returned URLs and calls
 * Appointcommit once all have arrived; with no images it commits directly with an empty url. On
 * success AppintCall sends a custom "appoint" chat message to the booked user, opens that chat and
 * finishes.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.cmcy.medialib.utils.MediaSelector;
import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.HuanxinHelper;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.common.livedatas.LiveDataBus;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.adapter.SelectUrlListAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.AppointListBean;
import com.talbetix.xiaolingtong.tool.data.bean.AppointSettingBean;
import com.talbetix.xiaolingtong.tool.data.bean.AppointcountBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.FileBean;
import com.talbetix.xiaolingtong.tool.data.presenter.AppointCountPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.AppointaddPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UploadImagePresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.section.chat.activity.ChatActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointAddActivity extends BaseInitActivity{

    /**
     * Passed as the screen name to PublicUtils on resume and pause.
     */
    public static final String TAG = "AppointAddActivity";
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.click_appoint)
    TextView clickAppoint;
    @BindView(R.id.click_date)
    TextView clickDate;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.ed_note)
    EditText edNote;
    @BindView(R.id.recy_image)
    RecyclerView recyImage;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.lin_location)
    LinearLayout linLocation;
    /**
     * Uid string from the "uid" extra; it is parsed with Integer.valueOf in initView and
     * Appointcommit, so a missing or non-numeric value throws NumberFormatException there.
     */
    private String mId;
    /**
     * Rule from the "ruleBean" extra; initData dereferences it, so it must be non-null when the
     * screen starts, and its home-service flag decides whether the location row is shown and
     * required.
     */
    private AppointSettingBean.RuleBean mRuleBean;
    /**
     * Set only by appintcount on a code-0 reply; the date click needs it together with mRuleBean
     * before opening the picker.
     */
    private AppointcountBean mListBean;
    private SelectUrlListAdapter mSelectUrlListAdapter;
    /**
     * Last place decoded from an "address" event; its coordinates are copied into latitude and
     * longitude.
     */
    private PoiInfo mPoiInfo;
    /**
     * The extra keys "uid" and "ruleBean" must match the reads in initView; the rule travels as a
     * Serializable extra.
     */
    public static void actionstart(Context mContext,String id, AppointSettingBean.RuleBean ruleBean) {
        Intent intent = new Intent(mContext, AppointAddActivity.class);
        intent.putExtra("uid", id);
        intent.putExtra("ruleBean",ruleBean);
        mContext.startActivity(intent);
    }

    /**
     * Both stay 0 unless an "address" event arrives, and Appointcommit sends them as they are, so
     * a submission without a picked place sends 0 and 0.
     */
    private double latitude = 0;
    private double longitude = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mId=getIntent().getStringExtra("uid");
        mRuleBean= (AppointSettingBean.RuleBean) getIntent().getSerializableExtra("ruleBean");
        Map<String, Object> map = UserTask.Getmap();
        map.put("uid",Integer.valueOf(mId));
        AppointCountPresenter presenter=new AppointCountPresenter(new appintcount());
        presenter.reqeust(UserTask.Body(map));
    }
    @Override
    protected void initData() {
        super.initData();
        txtTitle.setText("发起预约");
        linLocation.setVisibility(mRuleBean.isHome_service()?View.VISIBLE:View.GONE);
        mSelectUrlListAdapter =new SelectUrlListAdapter(mContext);
        recyImage.setLayoutManager(new GridLayoutManager(mContext,3,RecyclerView.VERTICAL,false));
        recyImage.setAdapter(mSelectUrlListAdapter);
        mSelectUrlListAdapter.showdelete(true);
        mSelectUrlListAdapter.setOnClicksListener(new SelectUrlListAdapter.OnClicksListener() {
            @Override
            public void onUrlClicks() {
                onclickUrl();
            }
        });
    }
    /**
     * Opens the picker with the current images preselected and a limit of three; the result
     * replaces the adapter contents wholesale, so images deselected in the picker are dropped.
     */
    public void onclickUrl() {
        MediaSelector.get(mContext)
                .showCamera(true)
                .setSelectMode(1)
                .setMaxCount(3)
                .setMediaType(1)
                .setDefaultList(mSelectUrlListAdapter.getData())
                .setListener(new MediaSelector.MediaSelectorListener() {
                    @Override
                    public void onMediaResult(int template, ArrayList<String> list) {
                        mSelectUrlListAdapter.clear();
                        mSelectUrlListAdapter.addAll(list);
                    }
                }).jump();
    }
    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext,TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext,TAG);
    }
    /**
     * URLs returned by UploadCall across separate callbacks; cleared at the start of each upload
     * round so the size comparison restarts from zero.
     */
    List<String> upurl=new ArrayList<>();
    @OnClick({R.id.click_appoint, R.id.txt_location, R.id.click_cancel, R.id.click_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_appoint:
                if (TextUtils.isEmpty(clickDate.getText().toString().trim())){
                    ToastUtil.show("请选择预约时间");
                } else if (TextUtils.isEmpty(edName.getText().toString().trim())){
                    ToastUtil.show("请输入预约姓名");
                } else if (mRuleBean.isHome_service()&&TextUtils.isEmpty(txtLocation.getText().toString() )
                    ||mRuleBean.isHome_service()&&TextUtils.isEmpty(edAddress.getText().toString())  ) {
                    ToastUtil.show("请选择地址并填写准确位置信息");
                }else {
                    ToastUtil.show("正在上传中，请稍等");
                    showLoading("上传中");
                    // One upload request per image is sent at once; replies can arrive in any
                    // order, so upurl follows completion order rather than grid order.
                    if (mSelectUrlListAdapter.getData().size()!=0) {
                        upurl.clear();
                        for (int i=0;i<mSelectUrlListAdapter.getData().size();i++) {
                            new UploadImagePresenter(new UploadCall())
                                    .reqeust(Integer.valueOf(UserTask.getInstance().getName("uid")), UserTask.getInstance().getName("key"),
                                            PublicUtils.upFile(mSelectUrlListAdapter.getData().get(i), "image"));
                        }
                    }else {
                        Appointcommit("");
                    }
                }
                break;
            case R.id.txt_location:
                // Opens the place search screen; the chosen place returns as an EventBus event of
                // type "address", not through an activity result.
                ActivityUtils.skipActivity(mContext, BaiduSeachActivity.class,0,"address");
                break;
            case R.id.click_cancel:
                onBackPressed();
                break;
            case R.id.click_date:
                if (mRuleBean==null||mListBean==null){
                    return;
                }
                SelectDateTimeActivity.actionstart(mContext,mRuleBean,mListBean);
                break;
        }
    }

    /**
     * Builds the request map; s is empty without images, otherwise the URLs joined by
     * PublicUtils.getPublicImage.
     */
    private void Appointcommit(String s) {
        Map<String, Object> map = UserTask.Getmap();
        map.put("uid", Integer.valueOf(mId));
        // The picked date text is expected in "yyyy-MM-dd HH:mm" form and converted by
        // DateUtils.getCurrentmd before sending.
        map.put("time", DateUtils.getCurrentmd(clickDate.getText().toString().trim(),"yyyy-MM-dd HH:mm"));
        map.put("name",edName.getText().toString().trim());
        map.put("phone",edPhone.getText().toString().trim());
        // Region and detail are joined with no separator, for example region "AB" and detail "C"
        // give "ABC".
        map.put("address", txtLocation.getText().toString().trim()+edAddress.getText().toString().trim());
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("note", edNote.getText().toString().trim());
        map.put("url", s);
        AppointaddPresenter addPresenter = new AppointaddPresenter(new AppintCall());
        addPresenter.reqeust(UserTask.Body(map));
    }
    /**
     * Completion is detected by upurl reaching the number of selected images; a non-zero code or a
     * failed request stops the loading dialog, and since that reply adds no URL the count is not
     * reached and no commit is sent in that round.
     */
    class UploadCall implements DataCall<FileBean> {
        @Override
        public void success(FileBean data) {
            if (data.getCode()==0 ){
                upurl.add(data.getUrl());
                // Submit once every selected image has been uploaded
                if (upurl.size()==mSelectUrlListAdapter.getData().size()){
                    Appointcommit(PublicUtils.getPublicImage((upurl)));
                }
            }else {
                dismissLoading();
                ToastUtil.show(ApiCodeUtils.getCode(mContext,data.getCode()));
            }
        }
        @Override
        public void fail(ApiException e) {
            ToastUtil.show("图片上传失败");
            dismissLoading();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationText(EventJsonBean bean) {
        if (bean.getType()!=null&&bean.getType().equals("appointtime")) {
            clickDate.setText(bean.getMessage());
        }
        if (bean.getType()!=null&&bean.getType().equals("address")) {
            String  message= bean.getMessage();
            mPoiInfo = new Gson().fromJson(message, PoiInfo.class);
            latitude =mPoiInfo.getLocation().latitude;
            longitude =mPoiInfo.getLocation().longitude;
            txtLocation.setText(mPoiInfo.getProvince() + mPoiInfo.getCity() + mPoiInfo.getArea());
            edAddress.setText(mPoiInfo.getAddress());
        }
    }
    /**
     * Loading is dismissed before either branch, so every reply, success or error code, ends the
     * dialog.
     */
    private class AppintCall implements DataCall<AppointListBean> {
        @Override
        public void success(AppointListBean data) {
            dismissLoading();
            if (data.getCode() == 0) {
                ToastUtil.show("预约成功");
                // Stores a "true" flag under the current chat user's id plus "appoint" in
                // preferences.
                PreferenceUtil.putString("Xiaolingtong", EMClient.getInstance().getCurrentUser()+"appoint", "true");
                EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
                // A custom message of event "appoint" carries the new appointment id and cancel
                // "0" to the booked user.
                EMCustomMessageBody body = new EMCustomMessageBody("appoint");
                // 添加消息内容
                Map<String, String> param = new HashMap<>();
                param.put("id",String.valueOf(data.getAppoint().getId()));
                param.put("cancel","0");
                body.setParams(param);
                msg.setBody(body);
                msg.setTo(data.getAppoint().getUid()+"");
                EMClient.getInstance().chatManager().sendMessage(msg);
                EaseUser easeUser = HuanxinHelper.getInstance().getUserInfo(data.getAppoint().getUid() + "");
                // Posting on "message_change" lets observers of that channel refresh conversation
                // data after the send.
                LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                // The chat title falls back in order: no cached user gives the appointment name,
                // an empty nickname gives the uid, otherwise the nickname is used.
                ChatActivity.actionStart(mContext,data.getAppoint().getUid()+"", easeUser==null?data.getAppoint().getName():TextUtils.isEmpty(easeUser.getNickname())?data.getAppoint().getUid()+"":easeUser.getNickname(),1);
                finish();
            }
            else {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
            }
        }
        @Override
        public void fail(ApiException e) {
            ToastUtil.show("预约失败");
            dismissLoading();
        }
    }
    /**
     * A failure is shown and leaves mListBean null, so the date click keeps returning early.
     */
    private class appintcount implements DataCall<AppointcountBean> {
        @Override
        public void success(AppointcountBean data) {
            // A non-zero code leaves mListBean unchanged without any message.
            if (data.getCode() == 0) {
              mListBean=data;
            }
        }
        @Override
        public void fail(ApiException e) {
            ToastUtil.show("获取失败");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
