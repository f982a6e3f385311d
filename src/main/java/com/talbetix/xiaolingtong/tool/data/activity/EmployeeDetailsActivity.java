/*
 * Shows one employee's profile page. actionStart passes in an EmployeeBean and a type flag, and
 * initData either fetches a fresh copy of the employee from the server or renders the passed bean
 * directly. initdetails fills every view from mEmployeesBean and sends two requests: countcall
 * fills the like counter and fan lists, and settingcall decides whether the appointment button
 * shows. Click handlers send like and collect toggles through presenters, and their callbacks flip
 * the local flags and redraw the icons. mEmployeesBean and mEmployeelikeBean are the state that
 * the callbacks read and change in place.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.adapter.EmployeelikeListAdapter;
import com.talbetix.xiaolingtong.tool.data.adapter.EmployeelikecardAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.AppointSettingBean;
import com.talbetix.xiaolingtong.tool.data.bean.EmployeeBean;
import com.talbetix.xiaolingtong.tool.data.bean.EmployeelikeBean;
import com.talbetix.xiaolingtong.tool.data.bean.EnterpriceempBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.dialog.ShareDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.AppointcancelrulegetPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.EnterpriceEmployeecollectaddPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.EnterpriceEmployeecollectremovePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.EnterpriceemployeegetPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserLikeaddPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserLikedeletePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserLikelistPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.section.chat.activity.ChatActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.PermissionUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.StringUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.talbetix.xiaolingtong.tool.view.CardView;
import com.talbetix.xiaolingtong.tool.view.FlowLayout;
import com.hyphenate.easeui.utils.EaseStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EmployeeDetailsActivity extends BaseInitActivity {

    /**
     * Passed to PublicUtils in onResumes and onPauses to identify this screen.
     */
    public static final String TAG = "EmployeeDetailsActivity";
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.click_like)
    TextView clickLike;
    @BindView(R.id.click_collect)
    TextView clickCollect;
    @BindView(R.id.click_appoint)
    TextView clickAppoint;
    @BindView(R.id.click_msg)
    TextView clickMsg;
    @BindView(R.id.click_phone)
    TextView clickPhone;
    @BindView(R.id.card_share)
    CardView cardShare;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.txt_nodata)
    TextView txtNodata;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.lable)
    TextView lable;
    @BindView(R.id.brief)
    TextView brief;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.enterprice_name)
    TextView enterpriceName;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_views)
    TextView txtViews;
    @BindView(R.id.con_top)
    ConstraintLayout conTop;
    @BindView(R.id.flow_list)
    FlowLayout flowList;
    @BindView(R.id.txt_brief)
    TextView txtBrief;
    @BindView(R.id.like_list)
    RecyclerView likeList;
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    /**
     * The employee being shown. It is read from the intent, may be replaced by
     * emoployeecall.success, and collectcall flips its collected flag in place.
     */
    private EmployeeBean mEmployeesBean;
    /**
     * Stays null until countcall gets a response with code 0. Like clicks do nothing until then,
     * and setlikelist and likeaddcall read it without a null check.
     */
    private EmployeelikeBean mEmployeelikeBean;

    /**
     * The bean travels as a Serializable extra. A type of exactly "yes" makes initData fetch the
     * employee again from the server; any other value, null included, renders the passed bean as
     * it is.
     */
    public static void actionStart(Context context, EmployeeBean employeesBean,String type) {
        Intent intent = new Intent(context, EmployeeDetailsActivity.class);
        intent.putExtra("employeesBean", employeesBean);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        super.initData();
        txtTitle.setText("详情");
        // initData reads the bean's fields right away, so callers must always supply one.
        mEmployeesBean = (EmployeeBean) getIntent().getSerializableExtra("employeesBean");
        String type = getIntent().getStringExtra("type");
        // Only in the "yes" case does rendering wait for the fetch. If the fetch fails,
        // initdetails never runs, and the user sees only the toast from emoployeecall.fail.
        if (!TextUtils.isEmpty(type) && type.equals("yes")) {
            //获取员工详情信息
            Map<String, Object> map = UserTask.Getmap();
            map.put("creator", mEmployeesBean.getCreator());
            map.put("uid", mEmployeesBean.getUid());
            map.put("name", mEmployeesBean.getName());
            new EnterpriceemployeegetPresenter(new emoployeecall()).reqeust(UserTask.Body(map));
        } else {
            initdetails();
        }

    }

    /**
     * A blank name counts as no data: the placeholder text is shown, the scroll view is hidden,
     * and no requests are sent.
     */
    private void initdetails() {
        if (TextUtils.isEmpty(mEmployeesBean.getName())) {
            txtNodata.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            return;
        } else {
            scrollView.setVisibility(View.VISIBLE);
            txtNodata.setVisibility(View.GONE);
        }
        // A uid of 0 hides the like button and the fan strip, and also skips the like-list request
        // below.
        clickLike.setVisibility(mEmployeesBean.getUid() != 0 ? View.VISIBLE : View.GONE);
        likeList.setVisibility(mEmployeesBean.getUid() != 0 ? View.VISIBLE : View.GONE);
        // Gives the share card this employee's data; the share click later reads it back with
        // getCard.
        cardShare.setCard(mEmployeesBean);
        // The same uid-only map is used for both requests, so the appointment-rule request is sent
        // even when uid is 0.
        Map<String, Object> map = UserTask.Getmap();
        map.put("uid", mEmployeesBean.getUid());
        if (mEmployeesBean.getUid() != 0) {
            new UserLikelistPresenter(new countcall()).reqeust(UserTask.Body(map));
        }
        new AppointcancelrulegetPresenter(new settingcall()).reqeust(UserTask.Body(map));
        //根据是否收藏设置图标样式
        clickCollect.setCompoundDrawables(null, PublicUtils.getTextImage(mContext, mEmployeesBean.isCollected() ?
                R.mipmap.icon_employee_collects : R.mipmap.icon_employee_collect), null, null);
        Glide.with(mContext).load(PublicUtils.getGlideImage(mEmployeesBean.getHead())).centerCrop().
                diskCacheStrategy(DiskCacheStrategy.ALL).into(head);
        name.setText(mEmployeesBean.getName());
        // If price and price_max are both 0, only the unit is shown. If they are equal, it shows
        // one amount plus "元/" and the unit. Otherwise it shows a range: price 100 and price_max
        // 200 give moneyyuan("100") + "-" + moneyyuan("200") + "元/" + unit.
        price.setText((mEmployeesBean.getPrice() == 0 && mEmployeesBean.getPrice_max() == 0) ?
                mEmployeesBean.getUnit() : (mEmployeesBean.getPrice() == mEmployeesBean.getPrice_max() ?
                StringUtils.moneyyuan(mEmployeesBean.getPrice() + "") + "元/" + mEmployeesBean.getUnit() :
                StringUtils.moneyyuan(mEmployeesBean.getPrice() + "") + "-" + StringUtils.moneyyuan(mEmployeesBean.getPrice_max() + "") + "元/" + mEmployeesBean.getUnit()));
        lable.setText(mEmployeesBean.getTags());
        brief.setText(mEmployeesBean.getBrief());
        // DateUtils.getDateage turns the birthday and today's date, both as yyyy-MM-dd strings,
        // into the age used below. Both strings are built even when the birthday is -1.
        String birthdays = DateUtils.getDateTime(mEmployeesBean.getBirthday(), "yyyy-MM-dd");
        String nowdays = DateUtils.getTimepresent("yyyy-MM-dd");
        // A birthday or exp of -1 marks that value as unset. With both set the line reads "city |
        // 30岁 | 5年经验"; with birthday -1 the age is dropped (and the experience too when it is -1
        // as well), otherwise the experience is dropped.
        age.setText((mEmployeesBean.getBirthday() != -1 && mEmployeesBean.getExp() !=-1) ? PublicUtils.getStringnull(PublicUtils.subcity(mEmployeesBean.getLocation())) + " | " + DateUtils.getDateage(birthdays, nowdays) + "岁 | " + mEmployeesBean.getExp() + "年经验"
                : (mEmployeesBean.getBirthday() == -1 ? PublicUtils.getStringnull(PublicUtils.subcity(mEmployeesBean.getLocation())) + (mEmployeesBean.getExp() != -1 ? " | " + mEmployeesBean.getExp() + "年经验" : "") : PublicUtils.getStringnull(PublicUtils.subcity(mEmployeesBean.getLocation())) + " | " + DateUtils.getDateage(birthdays, nowdays) + "岁"));
        // The line is hidden only when the combined text comes out empty.
        age.setVisibility(TextUtils.isEmpty(age.getText().toString()) ? View.GONE : View.VISIBLE);
        // Concatenating with "" turns the enterprise name into a String before it is set.
        enterpriceName.setText(mEmployeesBean.getEnterprice_name() + "");
        // mLongitude and mLatitude are inherited fields. The distance is computed from them and
        // the employee's coordinates, but it is only visible when display_distance is set.
        txtLocation.setVisibility(mEmployeesBean.isDisplay_distance() ? View.VISIBLE : View.GONE);
        txtLocation.setText(
                EaseStringUtils.getDistance(mLongitude, mLatitude,
                        mEmployeesBean.getLongitude(), mEmployeesBean.getLatitude()));
        // Html.fromHtml turns the font tag into a red span, so only the view count, padded with
        // spaces, appears red after the label.
        String viewstr = "<font color='#FF0000'>" + " " + mEmployeesBean.getViews() + " " + "</font>";
        txtViews.setText(Html.fromHtml("浏览量" + "  " + viewstr));
        // Each keyword becomes a tag view in flowList. The flow layout is cleared first so that
        // rendering again does not stack duplicate tags.
        if (!TextUtils.isEmpty(mEmployeesBean.getKeyword())) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // One params object is shared by all the tags; setMargins takes pixels, so the margins
            // are 5 px left and 2 px top.
            params.setMargins(5, 2, 0, 0);
            if (flowList != null) {
                flowList.removeAllViews();
            }
            List<String> list = PublicUtils.getListImage(mEmployeesBean.getKeyword());
            for (int i = 0; i < list.size(); i++) {
                // Inflating with a null root drops the layout's own parameters, so the shared
                // params are applied to each tag instead.
                View vtpye = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_lable, null);
                TextView textview = vtpye.findViewById(R.id.textlable);
                textview.setText(list.get(i));
                textview.setSingleLine();
                textview.setLayoutParams(params);
                textview.setBackgroundResource(R.drawable.red_bg_5);
                flowList.addView(vtpye, params);
            }
        }
    }


    /**
     * onResumes and onPauses each forward this screen's TAG to PublicUtils once per lifecycle
     * change.
     */
    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }


    /**
     * Routes each bound click by view id. Most branches check that mEmployeesBean exists before
     * building a request.
     */
    @OnClick({R.id.click_cancel, R.id.click_like, R.id.click_collect, R.id.click_appoint, R.id.click_msg, R.id.click_phone, R.id.click_share, R.id.head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                onBackPressed();
                break;
            case R.id.click_like:
                // The current liked state picks delete or add, and both requests share
                // likeaddcall, which flips the state once the server confirms. An add request
                // carries an empty comment.
                if (mEmployeelikeBean != null) {
                    Map<String, Object> map = UserTask.Getmap();
                    map.put("uid", mEmployeesBean.getUid());
                    if (mEmployeelikeBean.isLiked()) {
                        new UserLikedeletePresenter(new likeaddcall()).reqeust(UserTask.Body(map));
                    } else {
                        map.put("comment", "");
                        new UserLikeaddPresenter(new likeaddcall()).reqeust(UserTask.Body(map));
                    }
                }
                break;
            case R.id.click_collect:
                if (mEmployeesBean != null) {
                    // The collect toggle is keyed by creator as enterprice_uid, plus the
                    // employee's uid and name. The current collected flag picks remove or add.
                    Map<String, Object> map = UserTask.Getmap();
                    map.put("enterprice_uid", mEmployeesBean.getCreator());
                    map.put("employee_uid", mEmployeesBean.getUid());
                    map.put("employee_name", mEmployeesBean.getName());
                    if (mEmployeesBean.isCollected()) {
                        new EnterpriceEmployeecollectremovePresenter(new collectcall()).reqeust(UserTask.Body(map));
                    } else {
                        new EnterpriceEmployeecollectaddPresenter(new collectcall()).reqeust(UserTask.Body(map));
                    }
                }
                break;
            case R.id.click_appoint:
                if (mEmployeesBean != null) {
                    // Opens the appointment screen and passes it the employee uid as a string.
                    ActivityUtils.skipActivity(mContext, AppointDetailsActivity.class, 0, mEmployeesBean.getUid() + "");
                }
                break;
            case R.id.click_msg:
                if (mEmployeesBean != null) {
                    // The chat goes to the creator when contact_creator is set or uid is 0, and
                    // otherwise to the employee. The title uses the enterprise name only when
                    // contact_creator is set, so uid 0 without contact_creator chats with the
                    // creator under the employee's name.
                    ChatActivity.actionStart(mContext, (mEmployeesBean.isContact_creator() || mEmployeesBean.getUid()==0
                            ? mEmployeesBean.getCreator() : mEmployeesBean.getUid()) + "", mEmployeesBean.isContact_creator()
                            ? mEmployeesBean.getEnterprice_name() : mEmployeesBean.getName(), 1);
                }
                break;
            case R.id.click_phone:
                // ACTION_CALL dials straight away, which is why CALL_PHONE is checked first. If
                // checkPermission returns false, nothing happens; if the number is missing, a
                // toast shows instead.
                if (PermissionUtils.checkPermission(mContext, Manifest.permission.CALL_PHONE, "拨打电话")) {
                    if (mEmployeesBean != null && !TextUtils.isEmpty(mEmployeesBean.getTelephone())) {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mEmployeesBean.getTelephone())));
                    } else {
                        ToastUtil.show("商家暂未设置联系方式");
                    }
                }
                break;
            case R.id.click_share://分享
                // Hands the share dialog the bean serialized with Gson, together with the card
                // taken from cardShare.
                ShareDialog.setSharepop(txtTitle, mContext, "employeecard", new Gson().toJson(mEmployeesBean), cardShare.getCard());
                break;
            case R.id.head://头像方法
                // The head value is split by getListImage into a list before it is handed to the
                // viewer.
                ShowImageVideoActivity.actionStart(mContext, PublicUtils.getListImage(mEmployeesBean.getHead()), "0");
                break;
        }
    }

    /**
     * Builds two adapters over the same fans list: a horizontal strip in likeList and a vertical
     * list in recyList. The adapters are rebuilt on every call, so it runs after each like change.
     * When fans is null it returns early, and the old adapters stay in place.
     */
    public void setlikelist() {
        if (mEmployeelikeBean.getFans() == null) {
            return;
        }
        EmployeelikecardAdapter adapter = new EmployeelikecardAdapter(mContext, mEmployeelikeBean.getFans());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        likeList.setLayoutManager(layoutManager);
        likeList.setAdapter(adapter);

        EmployeelikeListAdapter likeListAdapter = new EmployeelikeListAdapter(mContext, mEmployeelikeBean.getFans());
        recyList.setLayoutManager(new LinearLayoutManager(mContext));
        recyList.setAdapter(likeListAdapter);
    }

    /**
     * Replaces the passed bean with the server's copy and renders it. On failure the page is left
     * unrendered and only a toast is shown.
     */
    class emoployeecall implements DataCall<EnterpriceempBean> {
        @Override
        public void success(EnterpriceempBean enterpriceempBean) {
            mEmployeesBean = enterpriceempBean.getEmployee();
            initdetails();
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("员工详情获取失败，请退出页面重试！");
        }
    }

    /**
     * A non-zero code shows the message mapped by ApiCodeUtils and leaves the state unchanged. On
     * success the local flag is flipped, not re-read, so it only stays correct if the request
     * matched the previous state. The updated bean is then posted as JSON under
     * "employeecollected" to EventBus subscribers.
     */
    class collectcall implements DataCall<EnterpriceempBean> {
        @Override
        public void success(EnterpriceempBean enterpriceempBean) {
            if (enterpriceempBean.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, enterpriceempBean.getCode()));
                return;
            }
            mEmployeesBean.setCollected(!mEmployeesBean.isCollected());
            clickCollect.setCompoundDrawables(null, PublicUtils.getTextImage(mContext, mEmployeesBean.isCollected() ?
                    R.mipmap.icon_employee_collects : R.mipmap.icon_employee_collect), null, null);
            EventBus.getDefault().post(new EventJsonBean("employeecollected", new Gson().toJson(mEmployeesBean)));
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("收藏请求失败");
        }
    }

    /**
     * Handles both like and unlike. Example: with count 3 and liked false, a successful add gives
     * liked true and count 4. The text is then "4" followed by the padded phrase "有4人觉得他很靠谱", and
     * a count of 0 clears the text.
     */
    class likeaddcall implements DataCall<Result> {
        @Override
        public void success(Result result) {
            if (result.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, result.getCode()));
                return;
            }
            mEmployeelikeBean.setLiked(!mEmployeelikeBean.isLiked());
            mEmployeelikeBean.setCount(mEmployeelikeBean.isLiked() ? mEmployeelikeBean.getCount() + 1 : mEmployeelikeBean.getCount() - 1);
            String str = "<font color='#000000'>" + "   " + "有" + mEmployeelikeBean.getCount() + "人觉得他很靠谱 </font>";
            clickLike.setText(mEmployeelikeBean.getCount() != 0 ? Html.fromHtml(mEmployeelikeBean.getCount() + str) : "");
            clickLike.setCompoundDrawables(PublicUtils.getTextImage(mContext, mEmployeelikeBean.isLiked() ? R.mipmap.icon_comment_likes :
                    R.mipmap.icon_comment_like), null, null, null);
            // On a like, the current user is put at the front of the fans list with their uid, an
            // empty second field, and the nick and head from preferences. A null list is created
            // first, so setlikelist does not return early.
            if (mEmployeelikeBean.isLiked()) {
                List<EmployeelikeBean.FansBean> fans = mEmployeelikeBean.getFans();
                if (fans == null) {
                    fans = new ArrayList<>();
                    mEmployeelikeBean.setFans(fans);
                }
                fans.add(0, new EmployeelikeBean.FansBean(PreferenceUtil.getUid(), "",
                        PreferenceUtil.getUserinfo("nick"), PreferenceUtil.getUserinfo("head")));
            } else {
                // On an unlike, removes the fan entries whose uid matches the current user's uid
                // from PreferenceUtil.
                for (int i = 0; i < mEmployeelikeBean.getFans().size(); i++) {
                    if (mEmployeelikeBean.getFans().get(i).getUid() == PreferenceUtil.getUid()) {
                        mEmployeelikeBean.getFans().remove(i);
                    }
                }
            }
            setlikelist();
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("点赞请求失败");
        }
    }

    /**
     * A non-zero code or a failure leaves mEmployeelikeBean null, which keeps like clicks inert.
     * On success it stores the bean, shows the button, and sets the same counter text and icon as
     * likeaddcall before building the lists.
     */
    class countcall implements DataCall<EmployeelikeBean> {
        @Override
        public void success(EmployeelikeBean employeelikeBean) {
            if (employeelikeBean.getCode() != 0) {
                return;
            }
            mEmployeelikeBean = employeelikeBean;
            clickLike.setVisibility(View.VISIBLE);
            String str = "<font color='#000000'>" + "   " + "有" + employeelikeBean.getCount() + "人觉得他很靠谱 </font>";
            clickLike.setText(employeelikeBean.getCount() != 0 ? Html.fromHtml(employeelikeBean.getCount() + str) : "");
            clickLike.setCompoundDrawables(PublicUtils.getTextImage(mContext, employeelikeBean.isLiked() ? R.mipmap.icon_comment_likes :
                    R.mipmap.icon_comment_like), null, null, null);
            setlikelist();
        }

        @Override
        public void fail(ApiException e) {

        }
    }

    /**
     * The appointment button shows only when the employee is not marked contact_creator and the
     * returned rule exists and is opened. A non-zero code or a failure leaves the button's
     * visibility unchanged.
     */
    class settingcall implements DataCall<AppointSettingBean> {
        @Override
        public void success(AppointSettingBean appointSettingBean) {
            if (appointSettingBean.getCode() != 0) {
                return;
            }
            clickAppoint.setVisibility(!mEmployeesBean.isContact_creator() && appointSettingBean.getRule()!=null && appointSettingBean.getRule().isOpened()? View.VISIBLE : View.GONE);
        }

        @Override
        public void fail(ApiException e) {
        }
    }


    @Override
    protected int getLayoutId() {
        // The layout whose views the @BindView fields above are bound to.
        return R.layout.activity_employee_details;
    }
}
