/*
 * Hosts a two-page ViewPager of booking lists, with two header labels acting as tabs and a
 * settings button. The highlighted label follows the page both when the user swipes, through
 * onPageSelected, and when a label is tapped, which sets the label colours and the pager item
 * together.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.view.AllViewpagerAdapter;

public class AppointActivity extends BaseInitActivity {
    public static final String TAG="AppointActivity";
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.booking_me)
    TextView bookingMe;
    @BindView(R.id.booking_my)
    TextView bookingMy;
    @BindView(R.id.vp_page)
    ViewPager vpPage;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint;
    }

    @Override
    protected void initData() {
        super.initData();
        // The settings icon goes in the left drawable slot of tvRight.
        tvRight.setCompoundDrawables(PublicUtils.getTextImage(mContext,R.mipmap.icon_booking_setting),null,null,null);
        txtTitle.setText("预约");
        // Both page titles come from one pipe-separated string through PublicUtils; "booking" is
        // passed to the adapter with them.
        AllViewpagerAdapter mAllViewpagerAdapter = new AllViewpagerAdapter(PublicUtils.getListImage("我预约的|预约我的"), getSupportFragmentManager(), "booking");
        vpPage.setAdapter(mAllViewpagerAdapter);
        // setOnPageChangeListener replaces any earlier listener rather than adding one.
        vpPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                ChangText(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener fires only on later page changes, so the labels for the first page are
        // coloured here.
        ChangText(0);
    }

    @OnClick({R.id.click_cancel, R.id.tv_right, R.id.booking_me, R.id.booking_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel: //返回
                onBackPressed();
                break;
            case R.id.tv_right:  //设置
                ActivityUtils.skipActivity(mContext, AppointSettingActivity.class);
                break;
            case R.id.booking_me:
                ChangText(0);
                // ChangText is called directly because setCurrentItem reports no selection when
                // the pager is already on that page.
                vpPage.setCurrentItem(0);
                break;
            case R.id.booking_my:
                ChangText(1);
                vpPage.setCurrentItem(1);
                break;
        }
    }
    //更换颜色
    public void ChangText(int type) {
        // Colours the label for the given page index with txt0 and the other with txt050; for
        // example type 1 gives bookingMe txt050 and bookingMy txt0, and any value other than 0 or
        // 1 dims both.
        bookingMe.setTextColor(type == 0 ? getResources().getColor(R.color.txt0) : getResources().getColor(R.color.txt050));
        bookingMy.setTextColor(type == 1 ? getResources().getColor(R.color.txt0) : getResources().getColor(R.color.txt050));
    }
    @Override
    protected void onResumes() {
        PublicUtils.setonResume(mContext, TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext, TAG);
    }
}
