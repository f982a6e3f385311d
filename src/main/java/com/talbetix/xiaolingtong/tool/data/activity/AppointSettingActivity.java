/*
 * Lets the user create or edit an appointment rule, including contact name and phone, address with
 * coordinates, weekdays, advance-booking days, slot duration, people per slot, cancellation
 * cutoff, note, an open switch and a list of time ranges. initData asks the server for the saved
 * rule. If one comes back, the form is filled and the stored minute-of-day points are folded back
 * into ranges; otherwise defaults are shown and enterprise or user details prefill the contact
 * fields. The location and weekday pickers live in other screens, and their results arrive as
 * EventJsonBean events handled by LocationText, so the EventBus registration in initView and the
 * unregistration in onDestroy bracket the screen. On commit the form is validated, each range is
 * expanded into minute points, and a create or update request is sent depending on type. The inner
 * DateAdapter holds the ranges and checks each start or end pick against its neighbours and the
 * duration.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.adapter.DateItemAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.AppointSettingBean;
import com.talbetix.xiaolingtong.tool.data.bean.AppointTimeBean;
import com.talbetix.xiaolingtong.tool.data.bean.EnterPriceBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.bean.UserDetailsBean;
import com.talbetix.xiaolingtong.tool.data.dialog.PublicDialog;
import com.talbetix.xiaolingtong.tool.data.presenter.AppointcancelrulecreatPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.AppointcancelrulegetPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.AppointcancelruleupdatePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.AppointopenedPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.EnterpriceMyPresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserdetailsPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.ApiCodeUtils;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.StringUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.OnButtonClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointSettingActivity extends BaseInitActivity {


    public static final String TAG = "AppointSettingActivity";

    @BindView(R.id.click_cancel)
    TextView clickCancel;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.click_date)
    TextView clickDate;
    @BindView(R.id.ed_note)
    EditText edNote;
    /**
     * Holds the current weekday choice as one space-separated string, for example the default "周一
     * 周二 周三 周四 周五 周六"; it is handed to the date picker so that screen opens with the same
     * selection.
     */
    String publicString = "";
    @BindView(R.id.ed_maxdays)
    EditText edMaxdays;
    @BindView(R.id.ed_minute)
    EditText edMinute;
    @BindView(R.id.ed_man)
    EditText edMan;
    @BindView(R.id.ta_address)
    TextView taAddress;
    @BindView(R.id.ed_cancelminute)
    EditText edCancelminute;
    @BindView(R.id.recy_date)
    RecyclerView recyDate;
    @BindView(R.id.click_add)
    ImageView clickAdd;
    @BindView(R.id.click_commit)
    TextView clickCommit;
    @BindView(R.id.switch_default)
    Switch switchDefault;

    /**
     * Coordinates come from the saved rule, the enterprise record or a picked PoiInfo, whichever
     * set them last; they stay 0.0 when none of these ran.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    /**
     * Starts true for a new rule; it is overwritten by the saved rule and flipped by each tap on
     * ta_address, and it picks which of the two icons ta_address shows.
     */
    private boolean home_service = true;
    /**
     * Derived from the weekday list by PublicUtils.getdays each time that list changes, and sent
     * as "days" on commit.
     */
    private int days = 0;
    /**
     * Non-null only after settingcall found a saved rule, and the open switch uses this to decide
     * whether to call the server at once.
     */
    private AppointSettingBean.RuleBean mRuleBean;
    private DateAdapter mDateAdapter;
    /**
     * "update" or "creat", set by settingcall; the commit branch reads it to choose between the
     * update and create presenters.
     */
    private String type;
    /**
     * The last location picked through the "address" event; only its coordinates and address parts
     * are copied into the form.
     */
    private PoiInfo mPoiInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter starts empty and is filled by settingcall, in one branch or the other, after
        // the rule request returns.
        mDateAdapter = new DateAdapter(mContext);
        recyDate.setLayoutManager(new LinearLayoutManager(mContext));
        recyDate.setAdapter(mDateAdapter);
        switchDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked from settingcall also fires this listener; the isPressed check lets
                // only a real tap send a request, so loading a rule does not echo it back to the
                // server.
                if (!buttonView.isPressed()) {
                    return;
                }
                // With no saved rule yet there is nothing to open or close on the server, and the
                // switch state is sent later as "opened" in the commit map.
                if (mRuleBean == null) {
                    return;
                }
                // Sends just the new opened flag; the rest of the rule is left untouched.
                Map<String, Object> map = UserTask.Getmap();
                map.put("opened", isChecked);
                new AppointopenedPresenter(new openedCall()).reqeust(UserTask.Body(map));

            }
        });
        // The uid is kept as a string and parsed here; the result decides between the edit and
        // create paths in settingcall.
        Map<String, Object> map = UserTask.Getmap();
        map.put("uid", Integer.valueOf(UserTask.getInstance().getName("uid")));
        new AppointcancelrulegetPresenter(new settingcall()).reqeust(UserTask.Body(map));
    }

    /**
     * Only failures are reported. On success nothing is shown, and on failure the switch keeps the
     * state the user tapped.
     */
    class openedCall implements DataCall<Result> {

        @Override
        public void success(Result data) {
            if (data.getCode() != 0) {
                // A non-zero code is shown as the mapped message, a failed request as 设置失败.
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));

            }
        }

        @Override
        public void fail(ApiException e) {
            ToastUtil.show("设置失败");
        }
    }

    //默认设置
    class settingcall implements DataCall<AppointSettingBean> {

        /**
         * Fills the form from a saved rule and sets type to "update", or shows defaults, sets type
         * to "creat" and starts the enterprise lookup.
         */
        @Override
        public void success(AppointSettingBean data) {
            // A non-zero code leaves the form empty and type null without any message.
            if (data.getCode() != 0) {
                return;
            }
            if (data.getRule() != null) {
                type = "update";
                mRuleBean = data.getRule();
                // The saved days value is turned back into a weekday list so daysset can rebuild
                // publicString, days and the date label.
                List<String> strings = PublicUtils.getListString(PublicUtils.getlistdays(data.getRule().getDays()));
                edName.setText(data.getRule().getName());
                edPhone.setText(data.getRule().getPhone());
                latitude = data.getRule().getLatitude();
                longitude = data.getRule().getLongitude();
                // The saved address is one string. The region part goes to txtLocation, and the
                // rest after the first "区", else "县", else "州" goes to edAddress, mirroring the
                // concatenation done on commit.
                txtLocation.setText(PublicUtils.subcity(data.getRule().getAddress()));
                edAddress.setText(StringUtils.Stringbehind(data.getRule().getAddress(),
                        data.getRule().getAddress().contains("区") ? "区" : (
                                (data.getRule().getAddress().contains("县") ? "县" : "州"))));
                daysset(strings);
                // Numbers are shown through string concatenation, so the fields show 0 rather than
                // staying empty when the server sends 0.
                edMaxdays.setText(data.getRule().getMax_days() + "");
                edMinute.setText(data.getRule().getDuration() + "");
                edMan.setText(data.getRule().getMax_people() + "");
                home_service = data.getRule().isHome_service();
                taAddress.setCompoundDrawables(null, null, PublicUtils.getTextImage(mContext, home_service ? R.mipmap.icon_lqtjs : R.mipmap.icon_lqtj), null);
                edCancelminute.setText(data.getRule().getCancelable() + "");
                edNote.setText(data.getRule().getNote());
                // This triggers the listener above, but the isPressed guard stops it from sending
                // a request.
                switchDefault.setChecked(data.getRule().isOpened());
                // Collapse consecutive time points back into start/end pairs
                List<Integer> taglist = new ArrayList<>();
                taglist.clear();
                for (int i = 0; i < data.getRule().getTime_points().size(); i++) {
                    // The first and last points always open and close the outer ranges, so the list
                    // holds an even count; a single point is both, giving one range from it to it.
                    if (i == 0) {
                        taglist.add(data.getRule().getTime_points().get(i));
                    }
                    if (i == data.getRule().getTime_points().size() - 1) {
                        taglist.add(data.getRule().getTime_points().get(i));
                    }
                    if (i + 1 < data.getRule().getTime_points().size()) {
                        // A gap means the next point is not exactly one duration later. For
                        // example, with duration 30 and points 480, 510, 540, 600, 630, the gap
                        // sits between 540 and 600, so taglist becomes 480, 540, 600, 630.
                        if (data.getRule().getTime_points().get(i) + data.getRule().getDuration() != data.getRule().getTime_points().get(i + 1)) {
                            taglist.add(data.getRule().getTime_points().get(i));
                            // When the point after the gap is the last point, the current point is
                            // added again instead, because the last point is always appended by
                            // the check above.
                            taglist.add(data.getRule().getTime_points().get(i + 1).equals(
                                    data.getRule().getTime_points().get(data.getRule().getTime_points().size() - 1)) ? data.getRule().getTime_points().get(i) :
                                    data.getRule().getTime_points().get(i + 1));
                        }


                    }

                }
                List<AppointTimeBean> list = new ArrayList<>();
                list.clear();
                // Each pair becomes one row, with hours unpadded and minutes padded to two digits.
                // For example, 480 and 540 give "8:00" and "9:00", and 605 gives "10:05". The end
                // shown is the last slot start in the run, not that start plus the duration.
                for (int i = 0; i < taglist.size(); i += 2) {
                    AppointTimeBean appointTimeBean = new AppointTimeBean((taglist.get(i) / 60) + ":" +
                            ((taglist.get(i) % 60 == 0) ? "00" : (taglist.get(i) % 60) < 10 ? "0" + taglist.get(i) % 60 : taglist.get(i) % 60 + ""),
                            (taglist.get(i + 1) / 60) + ":" + ((taglist.get(i + 1) % 60 == 0) ? "00" : (taglist.get(i + 1) % 60) < 10 ? "0" +
                                    taglist.get(i + 1) % 60 : taglist.get(i + 1) % 60 + ""), false);
                    list.add(appointTimeBean);
                }
                // The adapter is still empty here, so addAll leaves exactly the saved ranges.
                mDateAdapter.addAll(list);
            } else {
                type = "creat";
                // The default selection is Monday to Saturday, six entries, so daysset would label
                // it with the string itself rather than "每天" or "工作日".
                publicString = "周一 周二 周三 周四 周五 周六";
                clickDate.setText(publicString);
                // days is computed directly here instead of through daysset, because the label was
                // already set on the line above.
                days = PublicUtils.getdays(PublicUtils.getListnull(publicString));
                List<AppointTimeBean> list = new ArrayList<>();
                list.clear();
                // A new rule starts with one range covering the whole day, and its slots are only
                // shown once a duration is entered and the row is expanded.
                AppointTimeBean appointTimeBean = new AppointTimeBean("00:00", "24:00", false);
                list.add(appointTimeBean);
                mDateAdapter.addAll(list);
                // Only the create path looks up enterprise details, so a saved rule's name, phone
                // and address are never overwritten.
                new EnterpriceMyPresenter(new EnterpriceCall()).reqeust(UserTask.Body(UserTask.Getmap()));
            }
        }

        @Override
        public void fail(ApiException e) {
            // The failure leaves type null, and commit then takes the create path.
            ToastUtil.show("请求失败");

        }
    }

    @OnClick({R.id.click_add, R.id.click_commit, R.id.click_date, R.id.click_cancel, R.id.txt_location, R.id.ta_address
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ta_address:
                // Only local state and the icon change; the value reaches the server only when the
                // form is committed.
                home_service = !home_service;
                taAddress.setCompoundDrawables(null, null, PublicUtils.getTextImage(mContext, home_service ? R.mipmap.icon_lqtjs : R.mipmap.icon_lqtj), null);
                break;
            case R.id.click_cancel:
                onBackPressed();
                break;
            case R.id.txt_location:
                // The pick is not returned here; it comes back as an "address" event handled in
                // LocationText.
                ActivityUtils.skipActivity(mContext, BaiduSeachActivity.class, 0, "address");
                break;
            case R.id.click_date:

                // The current selection is passed along, and the new one comes back as an
                // "appointdate" event.
                ActivityUtils.skipActivity(mContext, AppointSelectDateActivity.class, 0,
                        publicString);
                break;
            case R.id.click_add:
                // New rows need a duration, because the end-time check and the slot list both
                // divide ranges by it.
                if (TextUtils.isEmpty(edMinute.getText().toString().trim())) {
                    ToastUtil.show("请先填写单次预约时长");
                    return;
                }
                // The row starts blank and is filled by the start and end pickers in DateAdapter.
                AppointTimeBean appointTimeBean = new AppointTimeBean("", "", false);
                mDateAdapter.addList(appointTimeBean);
                break;
            case R.id.click_commit:
                // getData hands back the adapter's own list, so the checks below see the rows
                // exactly as edited.
                List<AppointTimeBean> list = mDateAdapter.getData();
                // Required fields are checked in screen order and the first empty one stops the
                // commit; phone and note may be left empty.
                if (TextUtils.isEmpty(edName.getText().toString().trim())) {
                    ToastUtil.show("请输入姓名/商家名称");
                    return;
                }
                if (TextUtils.isEmpty(txtLocation.getText().toString().trim())) {
                    ToastUtil.show("请选择地址");
                    return;
                }
                if (TextUtils.isEmpty(edAddress.getText().toString().trim())) {
                    ToastUtil.show("请输入详细地址");
                    return;
                }
                if (TextUtils.isEmpty(edMaxdays.getText().toString().trim())) {
                    ToastUtil.show("请输入可提前预约天数");
                    return;
                }
                if (TextUtils.isEmpty(clickDate.getText().toString().trim())) {
                    ToastUtil.show("请选择预约日期");
                    return;
                }
                if (TextUtils.isEmpty(edMinute.getText().toString().trim())) {
                    ToastUtil.show("请输入单次预约间隔时长");
                    return;
                }
                if (TextUtils.isEmpty(edMan.getText().toString().trim())) {
                    ToastUtil.show("请输入单次可预约人数");
                    return;
                }
                if (TextUtils.isEmpty(edCancelminute.getText().toString().trim())) {
                    ToastUtil.show("请输入不可取消预约时间");
                    return;
                }
                // At least one range is needed, and every range must have both ends set.
                if (list.size() == 0) {
                    ToastUtil.show("请选择预约时间段");
                    return;
                }


                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.isEmpty(list.get(i).getStarttime()) || TextUtils.isEmpty(list.get(i).getEndtime())) {
                        ToastUtil.show("请选择已添加的预约时间段");
                        return;
                    }
                }
                // Paired with dismissLoading in both AppointCall callbacks.
                showLoading("设置中");
                // Expand every period into time points, in minutes since midnight
                List<Integer> taglist = new ArrayList<>();
                taglist.clear();
                for (int i = 0; i < list.size(); i++) {
                    // Ranges are expanded with the same interval function the slot preview uses,
                    // so what is sent matches what the rows display.
                    List<String> times = DateUtils.getIntervalTimeList(list.get(i).getStarttime(), list.get(i).getEndtime(),
                            Integer.valueOf(edMinute.getText().toString().trim()));
                    for (int j = 0; j < times.size(); j++) {
                        String hour = StringUtils.Stringfront(times.get(j), ":");
                        String minute = StringUtils.Stringbehind(times.get(j), ":");
                        // Each "H:MM" time becomes minutes since midnight, for example "9:30"
                        // gives 9*60+30 = 570; settingcall reverses this when loading.
                        taglist.add(Integer.valueOf(hour) * 60 + Integer.valueOf(minute));
                    }
                }
                Map<String, Object> map = UserTask.Getmap();
                map.put("days", days);
                map.put("max_days", Integer.valueOf(edMaxdays.getText().toString().trim()));
                map.put("duration", Integer.valueOf(edMinute.getText().toString().trim()));
                map.put("cancelable", Integer.valueOf(edCancelminute.getText().toString().trim()));
                // Sent as an array in row order, and points from adjacent ranges are not merged or
                // sorted.
                map.put("time_points", taglist.toArray(new Integer[0]));
                map.put("max_people", Integer.valueOf(edMan.getText().toString().trim()));
                map.put("home_service", home_service);
                map.put("name", edName.getText().toString().trim());
                map.put("phone", edPhone.getText().toString().trim());
                // Region and detail are joined with no separator, which is the form settingcall
                // later splits at "区", "县" or "州".
                map.put("address", txtLocation.getText().toString().trim() + edAddress.getText().toString().trim());
                map.put("latitude", latitude);
                map.put("longitude", longitude);
                map.put("note", edNote.getText().toString().trim());
                map.put("opened", switchDefault.isChecked());
                // type is set only by settingcall: update when a rule already exists, creat
                // otherwise. When that request failed, type stays null and the rule is created,
                // as update needs a rule the server already holds.
                if (!"update".equals(type)) {
                    new AppointcancelrulecreatPresenter(new AppointCall()).reqeust(UserTask.Body(map));
                } else {
                    new AppointcancelruleupdatePresenter(new AppointCall()).reqeust(UserTask.Body(map));
                }
                break;

        }
    }

    //设置预约单
    class AppointCall implements DataCall<Result> {

        /**
         * Closes the loading dialog in every outcome and leaves the screen only when the server
         * returns code 0.
         */
        @Override
        public void success(Result data) {
            dismissLoading();
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
                return;
            }
            ToastUtil.show("设置成功");
            // On success the screen closes, so the rule is reloaded the next time it opens.
            onBackPressed();
        }

        @Override
        public void fail(ApiException e) {
            dismissLoading();
            ToastUtil.show("设置失败");
        }
    }

    /**
     * Runs on the main thread because both branches write to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationText(EventJsonBean event) {
        // The message is a JSON array of weekday strings that daysset turns into the label,
        // publicString and days.
        if (event.getType() != null && event.getType().equals("appointdate")) {
            Gson gson = new Gson();
            List<String> list = gson.fromJson(event.getMessage(), new TypeToken<List<String>>() {
            }.getType());
            daysset(list);
        }
        // The message is a serialized PoiInfo. Its coordinates replace the current ones, the
        // region text goes to txtLocation and the street address goes to edAddress.
        if (event.getType() != null && event.getType().equals("address")) {
            String message = event.getMessage();
            Gson gson = new Gson();
            mPoiInfo = gson.fromJson(message, PoiInfo.class);
            latitude = mPoiInfo.getLocation().latitude;
            longitude = mPoiInfo.getLocation().longitude;
            // Province, city and area are joined without separators, matching the
            // region-plus-detail layout used on commit.
            txtLocation.setText(mPoiInfo.getProvince() + mPoiInfo.getCity() + mPoiInfo.getArea());
            edAddress.setText(mPoiInfo.getAddress());
        }
    }

    /**
     * Every weekday change goes through here, so publicString, days and the label stay in step.
     */
    private void daysset(List<String> list) {
        publicString = PublicUtils.getStringnull(list);
        days = PublicUtils.getdays(list);
        // Seven days read "每天", and five days with neither "周六" nor "周日" read "工作日"; any other
        // choice shows the joined string.
        if (list.size() == 7) {
            clickDate.setText("每天");
        } else if (list.size() == 5) {
            if (list.contains("周六") || list.contains("周日")) {
                clickDate.setText(publicString);
            } else {
                clickDate.setText("工作日");

            }
        } else {
            clickDate.setText(publicString);

        }
    }

    /**
     * Prefills contact fields for a new rule, either from the enterprise record or, when the type
     * is "none", from user details.
     */
    class EnterpriceCall implements DataCall<EnterPriceBean> {

        @Override
        public void success(EnterPriceBean data) {
            if (data.getCode() != 0) {
                return;
            }
            if (data.getType().equals("none")) {
                //未设置用户信息，先查询存本地的，没有存本地则查用户详情
                String s = PreferenceUtil.getString("Xiaolingtong", EMClient.getInstance().getCurrentUser() +
                        "userdetails");
                // The cached details are stored under the current chat user's id, so switching
                // accounts reads a different entry.
                if (!TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    UserDetailsBean userDetailsBean = gson.fromJson(s, UserDetailsBean.class);
                    initdetails(userDetailsBean);
                } else {
                    // With no cached details, the profile is fetched and UserinfoCall caches it
                    // for the next time.
                    Map<String, Object> map = UserTask.Getmap();
                    map.put("uid", Integer.valueOf(UserTask.getInstance().getName("uid")));
                    new UserdetailsPresenter(new UserinfoCall()).reqeust(UserTask.Body(map));
                }
            } else {
                // Only name, location, coordinates and the first phone are copied; the rule fields
                // keep their defaults.
                edName.setText(data.getEnterprice().getName());
                // The enterprise city is stored as a numeric code, which PublicUtils.getCityName
                // turns into the displayed name.
                String city = PublicUtils.getCityName(mContext, Integer.valueOf(data.getEnterprice().getCity()));
                String s[] = PublicUtils.getnomallist(data.getEnterprice().getLocation());
                txtLocation.setText(city);
                // Only the last element of the split location goes into the detail field.
                edAddress.setText(s[s.length - 1]);
                latitude = data.getEnterprice().getLatitude();
                longitude = data.getEnterprice().getLongitude();
                List<String> myphone = PublicUtils.getListImage(data.getEnterprice().getTelephone());
                // Telephone holds a list, and only its first entry is shown, or nothing when it is
                // empty.
                edPhone.setText(myphone.size() > 0 ? myphone.get(0) : "");


            }
        }

        /**
         * A failure leaves the contact fields empty for the user to fill in.
         */
        @Override
        public void fail(ApiException e) {

        }
    }

    //获取用户详情
    class UserinfoCall implements DataCall<UserDetailsBean> {

        /**
         * On code 0 the name is filled in and the details are cached under the key that
         * EnterpriceCall reads.
         */
        @Override
        public void success(UserDetailsBean data) {
            if (data.getCode() != 0) {
                ToastUtil.show(ApiCodeUtils.getCode(mContext, data.getCode()));
            } else {
                initdetails(data);
                PreferenceUtil.putString("Xiaolingtong", EMClient.getInstance().getCurrentUser() + "userdetails",
                        new Gson().toJson(data));
            }
        }

        @Override
        public void fail(ApiException e) {

        }
    }

    private void initdetails(UserDetailsBean data) {
        // Falls back to the numeric uid as text when the nickname is empty.
        edName.setText(!TextUtils.isEmpty(data.getUser().getNick()) ? data.getUser().getNick() : "" + data.getUser().getUid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }

    /**
     * Shows one row per time range, with start and end pickers, a delete button and an expandable
     * list of slots. Edits are written straight into mList.
     */
    public class DateAdapter extends RecyclerView.Adapter<DateAdapter.ViewHolder> {
        /**
         * Used only as the context for inflating the row layout.
         */
        private Activity mActivity;

        /**
         * The rows read by commit; its order is the order of time_points sent to the server.
         */
        private List<AppointTimeBean> mList;


        public DateAdapter(Activity activity) {
            this.mActivity = activity;
            mList = new ArrayList<>();
        }

        /**
         * A null list is ignored, and other lists are appended after any existing rows.
         */
        public void addAll(List<AppointTimeBean> additems) {
            if (additems != null) {
                this.mList.addAll(additems);
                notifyDataSetChanged();
            }
        }

        public void addList(AppointTimeBean bean) {
            if (bean != null) {
                this.mList.add(bean);
                notifyDataSetChanged();
            }
        }

        public void clear() {
            this.mList.clear();
            notifyDataSetChanged();
        }

        /**
         * Returns the live list rather than a copy, so changes made by the caller show up in the
         * adapter.
         */
        public List<AppointTimeBean> getData() {
            notifyDataSetChanged();
            return this.mList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.appoint_time_item, parent, false);
            return new ViewHolder(view);
        }

        /**
         * The click handlers capture this bind's position, and delete rebinds the rows after it so
         * those positions are refreshed.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.mStarttime.setText(mList.get(position).getStarttime());
            holder.mEndtime.setText(mList.get(position).getEndtime());

            holder.mStarttime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new start may be picked only while every other row has an end, so the
                    // previous-row comparison below always has a time to parse.
                    for (int i = 0; i < mList.size(); i++) {
                        if (i != position) {
                            if (TextUtils.isEmpty(mList.get(i).getEndtime())) {
                                ToastUtil.show("请先将上段时间填写完整");
                                return;
                            }
                        }
                    }
                    // The picker reports the chosen time as an "H:MM" string through onName;
                    // nothing changes until a check passes.
                    PublicDialog.showhous(mContext, holder.mStarttime, new OnButtonClick() {
                        @Override
                        public void onName(String name) {
                            // The new start may not be earlier than the end time of the
                            // previous row. The first row has nothing to compare.
                            if (position > 0) {
                                String previousEndHour = StringUtils.Stringfront(mList.get(position - 1).getEndtime(), ":");
                                String previousEndMinute = StringUtils.Stringbehind(mList.get(position - 1).getEndtime(), ":");
                                String startHour = StringUtils.Stringfront(name, ":");
                                String startMinute = StringUtils.Stringbehind(name, ":");
                                // For example, if the previous row ends at "12:00" (720), a start
                                // of "11:30" (690) is refused, and "12:00" itself is allowed.
                                int previousEnd = Integer.valueOf(previousEndHour) * 60 + Integer.valueOf(previousEndMinute);
                                int start = Integer.valueOf(startHour) * 60 + Integer.valueOf(startMinute);
                                if (start < previousEnd) {
                                    ToastUtil.show("不能低于上一时间段的时间");
                                    return;
                                }
                            }
                            // Nor may it reach the row's own end, once one is chosen.
                            String end = mList.get(position).getEndtime();
                            if (!TextUtils.isEmpty(end)) {
                                int start = Integer.valueOf(StringUtils.Stringfront(name, ":")) * 60 + Integer.valueOf(StringUtils.Stringbehind(name, ":"));
                                int stop = Integer.valueOf(StringUtils.Stringfront(end, ":")) * 60 + Integer.valueOf(StringUtils.Stringbehind(end, ":"));
                                if (start >= stop) {
                                    ToastUtil.show("不满足单次预约时长");
                                    return;
                                }
                            }

                            // The row is updated only after both checks pass, and the slot preview
                            // is rebuilt once both ends exist.
                            mList.get(position).setStarttime(name);
                            holder.mStarttime.setText(mList.get(position).getStarttime());
                            if (!TextUtils.isEmpty(mList.get(position).getStarttime()) && !TextUtils.isEmpty(mList.get(position).getEndtime())) {
                                timesList(holder.mDateRecy, mList.get(position));
                            }
                        }
                    }
                    );
                }
            });
            // The end is compared only with this row's start and the duration, not with the next
            // row.
            holder.mEndtime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(mList.get(position).getStarttime())) {
                        ToastUtil.show("请先选择开始时间");
                        return;
                    }
                    // The end is checked against the duration, as the prefilled row may come
                    // before one is entered.
                    if (TextUtils.isEmpty(edMinute.getText().toString().trim())) {
                        ToastUtil.show("请先填写单次预约时长");
                        return;
                    }
                    PublicDialog.showhous(mContext, holder.mEndtime, new OnButtonClick() {
                        @Override
                        public void onName(String name) {
                            String startHour = StringUtils.Stringfront(mList.get(position).getStarttime(), ":");
                            String endHour = StringUtils.Stringfront(name, ":");
                            String startMinute = StringUtils.Stringbehind(mList.get(position).getStarttime(), ":");
                            String endMinute = StringUtils.Stringbehind(name, ":");
                            int start = Integer.valueOf(startHour) * 60 + Integer.valueOf(startMinute);
                            int end = Integer.valueOf(endHour) * 60 + Integer.valueOf(endMinute);
                            // The end must be at least one duration past the start. For example,
                            // with a start of 9:00 (540) and a duration of 30, an end of 9:20
                            // (560) is refused and 9:30 (570) is accepted.
                            if (start == end || start > end || end - start < Integer.valueOf(edMinute.getText().toString().trim())) {
                                ToastUtil.show("不满足单次预约时长");
                                return;
                            }
                            mList.get(position).setEndtime(name);
                            holder.mEndtime.setText(mList.get(position).getEndtime());
                            if (!TextUtils.isEmpty(mList.get(position).getStarttime()) && !TextUtils.isEmpty(mList.get(position).getEndtime())) {
                                timesList(holder.mDateRecy, mList.get(position));
                            }
                        }
                    }
                    );
                }
            });
            holder.mClickdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the row from the data the commit reads, then updates the displayed
                    // rows.
                    mList.remove(position);
                    notifyItemRemoved(position);
                    // Rebind the following rows so their captured positions stay valid
                    notifyItemRangeChanged(position, mList.size() - position);
                }
            });

            holder.mClickshow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the stored show flag, shows or hides the slot list, sets the label to
                    // "收起" or "展开", and rebuilds the slots when both ends are set.
                    mList.get(position).setShow(!mList.get(position).isShow());
                    holder.mDateRecy.setVisibility(mList.get(position).isShow() ? View.VISIBLE : View.GONE);
                    holder.mClickshow.setText(mList.get(position).isShow() ? "收起" : "展开");
                    if (!TextUtils.isEmpty(mList.get(position).getStarttime()) && !TextUtils.isEmpty(mList.get(position).getEndtime())) {
                        timesList(holder.mDateRecy, mList.get(position));
                    }
                }
            });
        }

        /**
         * Fills a row's nested list with one label per slot, made from consecutive times returned
         * by DateUtils.getIntervalTimeList for the row's range and the entered duration.
         */
        private void timesList(RecyclerView recyclerView, AppointTimeBean appointTimeBean) {
            // The slots need the duration, which the prefilled row may come before.
            if (TextUtils.isEmpty(edMinute.getText().toString().trim())) {
                ToastUtil.show("请先填写单次预约时长");
                return;
            }
            List<String> strings = new ArrayList<>();
            strings.clear();
            List<String> times = DateUtils.getIntervalTimeList(appointTimeBean.getStarttime(), appointTimeBean.getEndtime(), Integer.valueOf(edMinute.getText().toString().trim()));

            // Neighbouring times are paired; for example, times "9:00", "9:30", "10:00" give
            // "9:00-9:30" and "9:30-10:00". A single time gives no label.
            for (int i = 0; i < times.size(); i++) {
                if (i + 1 < times.size()) {
                    strings.add(times.get(i) + "-" + times.get(i + 1));
                }
            }
            // A new DateItemAdapter replaces the previous one on every call, so the list always
            // reflects the current ends and duration.
            DateItemAdapter dateItemAdapter = new DateItemAdapter(mContext, strings);
            recyclerView.setAdapter(dateItemAdapter);
        }


        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Looks up the row's views once when the row is created, so later binds reuse them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView mStarttime;
            private final TextView mEndtime;
            private final TextView mClickshow;
            private final TextView mClickdelete;
            private final RecyclerView mDateRecy;

            public ViewHolder(View itemView) {
                super(itemView);
                this.mStarttime = itemView.findViewById(R.id.start_time);
                this.mEndtime = itemView.findViewById(R.id.end_time);
                this.mClickshow = itemView.findViewById(R.id.click_show);
                this.mClickdelete = itemView.findViewById(R.id.click_delete);
                this.mDateRecy = itemView.findViewById(R.id.date_recy);
            }
        }
    }
}
