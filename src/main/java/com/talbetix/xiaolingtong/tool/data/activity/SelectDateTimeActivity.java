/*
 * Lets the user pick a day from a horizontal list and a time slot from a second list, then posts
 * the choice as an "appointtime" EventBus event and closes. initView must run before initData,
 * because setdate reads the rule and booking beans taken from the intent there. setdate builds the
 * day list, makes the first day current and fills the slots through settime. settime builds each
 * slot from the rule's time points and duration and copies in booked counts. mDateBean holds the
 * current day for settime and onObject, and commit reads the two label texts.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.adapter.DateAdapter;
import com.talbetix.xiaolingtong.tool.data.adapter.DateTimesAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.AppointSettingBean;
import com.talbetix.xiaolingtong.tool.data.bean.AppointTimeBean;
import com.talbetix.xiaolingtong.tool.data.bean.AppointcountBean;
import com.talbetix.xiaolingtong.tool.data.bean.DateBean;
import com.talbetix.xiaolingtong.tool.data.bean.DateTimeBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.DateUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.hyphenate.easeui.OnItemClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：选择日期时间
 */

public class SelectDateTimeActivity extends BaseInitActivity implements OnItemClick, DateAdapter.onItemclickListener {
    @BindView(R.id.click_cancel)
    TextView clickCancel;
    @BindView(R.id.click_commit)
    TextView clickCommit;
    @BindView(R.id.select_date)
    TextView selectDate;
    @BindView(R.id.select_time)
    TextView selectTime;
    @BindView(R.id.recy_date)
    RecyclerView recyDate;
    @BindView(R.id.recy_times)
    RecyclerView recyTimes;
    private String times;

    public static final String TAG = "SelectDateTimeActivity";
    private DateAdapter dateAdapter;

    private DateTimesAdapter mDateTimesAdapter;
    private AppointSettingBean.RuleBean mRuleBean;
    private AppointcountBean mListBean;
    private DateBean mDateBean;

    /**
     * Both beans travel as Serializable extras under the keys that initView reads back.
     */
    public static void actionstart(Context context, AppointSettingBean.RuleBean bean, AppointcountBean listBean) {
        Intent intent = new Intent(context, SelectDateTimeActivity.class);
        intent.putExtra("ruleBean", bean);
        intent.putExtra("listBean", listBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Both extras must be present, because setdate calls methods on both beans without a null
        // check.
        mRuleBean = (AppointSettingBean.RuleBean) getIntent().getSerializableExtra("ruleBean");
        mListBean = (AppointcountBean) getIntent().getSerializableExtra("listBean");


    }

    @Override
    protected void initData() {
        super.initData();
        setdate();
    }


    /**
     * 功能：设置日期
     */

    private void setdate() {
        // The rule's day setting is turned into a string by PublicUtils.getlistdays and passed
        // with max_days and the pattern to DateUtils.fetureDays, which gives the selectable days.
        String strings = PublicUtils.getlistdays(mRuleBean.getDays());
        List<DateBean> days = DateUtils.fetureDays(mRuleBean.getMax_days(), strings, "yyyy-MM-dd");

        // The day list must not be empty, since the first entry becomes the current day.
        mDateBean = days.get(0);
        // The slot adapter must exist before settime runs, because settime clears and refills it;
        // passing this routes slot clicks to onObject.
        mDateTimesAdapter = new DateTimesAdapter(mContext, mRuleBean.getMax_people(),this);
        recyTimes.setAdapter(mDateTimesAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyDate.setLayoutManager(linearLayoutManager);
        dateAdapter = new DateAdapter(this, days);
        recyDate.setAdapter(dateAdapter);
        dateAdapter.setOnItemclickListener(this);
        // Shows the first day's slots at start; settime also fills the date label, while the time
        // label stays empty until a slot is tapped.
        settime(days.get(0).getTime(), mListBean.getList());



    }

    @Override
    protected void onResumes() {
        // Resume and pause are both reported under TAG.
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }

    @OnClick({R.id.click_cancel, R.id.click_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                onBackPressed();
                break;
            case R.id.click_commit:
                // Both labels must be filled; settime and onItemclick clear the time label, so a
                // slot must be tapped again after each day change.
                if (TextUtils.isEmpty(selectDate.getText().toString())) {
                    ToastUtil.show("请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(selectTime.getText().toString())) {
                    ToastUtil.show("请选择时间段");
                    return;
                }

                // The payload is the trimmed date label, one space and the trimmed slot label.
                EventBus.getDefault().post(new EventJsonBean("appointtime", selectDate.getText().toString().trim() + " " + selectTime.getText().toString().trim()));
                finish();
                break;
        }
    }

    @Override
    public void onItemclick(DateBean bean) {
        // Set before settime, because settime and onObject build the date text from mDateBean.
        mDateBean = bean;
        settime(bean.getTime(), mListBean.getList());
        selectDate.setText(bean.getYear() + "-" + bean.getTime());
        selectTime.setText("");

    }

    @Override
    public void onObject(Object object) {
        // The slot comes as an Object and only its string form is kept.
        times = String.valueOf(object);
        selectDate.setText(mDateBean.getYear() + "-" + mDateBean.getTime());
        selectTime.setText(times);

    }

    /**
     * Rebuilds the slot list for one day: it collapses the rule's time points into runs, splits
     * each run into slots of the rule's duration and copies booked counts from list. The date text
     * is built from the year of mDateBean plus time.
     */
    private void settime(String time,List<AppointcountBean. ListBean> list) {
        //开始时间-结束时间
        mDateTimesAdapter.clear();
        // With no rule or no time points the adapter is left empty and neither label is changed
        // here.
        if (mRuleBean==null){
            return;
        }
        if (mRuleBean.getTime_points().size()==0){
            return;
        }

        // Collects runs as start/end pairs from the first point, the last point and both sides of
        // every gap. With points 540,570,600,780,810 and duration 30, the gap after 600 gives
        // 540,600,780,810, so the runs are 9:00–10:00 and 13:00–13:30. A run's end is its last
        // slot's start, so a single point 540 gives 540,540: the run 9:00–9:00.
        List<Integer> inttime = new ArrayList<>();
        inttime.clear();
        for (int i=0;i<mRuleBean.getTime_points().size();i++){
            if (i==0){
                inttime.add(mRuleBean.getTime_points().get(i));
            }
            if (i==mRuleBean.getTime_points().size()-1){
                inttime.add(mRuleBean.getTime_points().get(i));
            }
            if (i+1<mRuleBean.getTime_points().size()){
                if (mRuleBean.getTime_points().get(i)+mRuleBean.getDuration()!=mRuleBean.getTime_points().get(i+1)){
                    inttime.add(mRuleBean.getTime_points().get(i));
                    inttime.add(mRuleBean.getTime_points().get(i+1));
                }
            }
        }
        List<AppointTimeBean> list1 = new ArrayList<>();
        list1.clear();
        // inttime always has an even size: the first and last points add two entries, and each gap
        // adds two more, so entries i and i+1 are a run's start and end.
        for (int i = 0; i < inttime.size(); i+=2) {
            // Minutes of the day become H:mm, with the hour unpadded and the minutes padded to two
            // digits: 545 gives 9:05 and 600 gives 10:00.
            int h1 = inttime.get(i)/60;
            String m1 = "00";
            if ((inttime.get(i)%60)==0){
                //表示整数
                m1 = "00";
            }else {
                //表示非整数
                if (inttime.get(i)%60<10){
                    m1="0"+(inttime.get(i)%60);
                }else {
                    m1=""+inttime.get(i)%60;
                }
            }
            int h2 = inttime.get(i+1)/60;
            String m2 = "00";
            if ((inttime.get(i+1)%60)==0){
                //表示整数
                m2 = "00";
            }else {
                //表示非整数
                if (inttime.get(i+1)%60<10){
                    m2="0"+(inttime.get(i+1)%60);
                }else {
                    m2=""+inttime.get(i+1)%60;
                }
            }
            list1.add(new AppointTimeBean(h1+":"+m1, h2+":"+m2,false));
        }
        List<DateTimeBean> dlist = new ArrayList<>();
        dlist.clear();
        for (int i = 0; i < list1.size(); i++) {
            // DateUtils.getIntervalTimeList splits each run into slot times one duration apart;
            // every slot starts with count 0 and carries its date text.
            List<String> intervalTimeList = DateUtils.getIntervalTimeList(list1.get(i).getStarttime(), list1.get(i).getEndtime(), mRuleBean.getDuration());
            for (int j = 0; j < intervalTimeList.size(); j++) {
                dlist.add(new DateTimeBean(intervalTimeList.get(j),0,mDateBean.getYear()+"-"+time));
            }
        }
        // For each booking record and each slot, both values are formatted as yyyy-MM-dd HH:mm and
        // compared as strings, so a match to the minute copies the record's count onto that slot.
        if (list!=null&&list.size()!=0){
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < dlist.size(); j++) {
                    // The slot's date and time are parsed to a timestamp and then formatted again,
                    // so both sides of the comparison share one format.
                    long currentmd = DateUtils.getCurrentmd(mDateBean.getYear() + "-" + time + " " + dlist.get(j).getTime(), "yyyy-MM-dd HH:mm");
                    String dateTime1 = DateUtils.getDateTime(list.get(i).getTime(), "yyyy-MM-dd HH:mm");
                    String dateTime2 = DateUtils.getDateTime(currentmd, "yyyy-MM-dd HH:mm");
                    if (dateTime1.equals(dateTime2)){
                        dlist.get(j).setCount(list.get(i).getCount());
                    }
                }
            }
        }

        // dlist needs at least one slot here; times defaults to the first slot, yet the time label
        // is cleared, so commit still needs a tap.
        times=dlist.get(0).getTime();
        selectDate.setText(mDateBean.getYear() + "-" + mDateBean.getTime());
        selectTime.setText("");

        // The adapter is filled only after all counts are set.
        mDateTimesAdapter.addAll(dlist);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_date_time;
    }
}
