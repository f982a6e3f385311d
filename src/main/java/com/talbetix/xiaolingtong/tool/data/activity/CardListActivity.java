/*
 * Shows a card holder with two pages: a ViewPager whose adapter is built from the list
 * PublicUtils.getListImage returns for the pipe-separated labels "企业名片|个人名片" and the key "card".
 * The two header labels and the pager stay in step. Tapping a label selects its page, and
 * selecting a page recolours the labels through ChangText.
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
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.view.AllViewpagerAdapter;

public class CardListActivity extends BaseInitActivity {
    public static final String TAG = "CardListActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_list;
    }



    @Override
    protected void onResumes() {

        PublicUtils.setonResume(mContext, TAG);
    }


    @Override
    protected void onPauses() {

        PublicUtils.setonPause(mContext, TAG);
    }

    @Override
    protected void initData() {
        super.initData();
        txtTitle.setText("名片夹");

        AllViewpagerAdapter pagerAdapter = new AllViewpagerAdapter(PublicUtils.getListImage("企业名片|个人名片"), getSupportFragmentManager(), "card");
        vpPage.setAdapter(pagerAdapter);
        // Only onPageSelected is used, so swiping recolours the labels the same way a tap does.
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
        // The pager starts on page 0, so the first label is highlighted from the start.
        ChangText(0);
    }

    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.vp_page)
    ViewPager vpPage;
    @BindView(R.id.employee_card)
    TextView employeeCard;
    @BindView(R.id.user_card)
    TextView userCard;

    @OnClick({R.id.click_cancel, R.id.employee_card, R.id.user_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                finish();
                break;
            case R.id.employee_card:
                // Recolours at once, then moves the pager. If the page changes, onPageSelected
                // applies the same colours again.
                ChangText(0);
                vpPage.setCurrentItem(0);
                break;
            case R.id.user_card:
                ChangText(1);
                vpPage.setCurrentItem(1);
                break;
        }
    }

    /**
     * Index 0 colours employeeCard with txt0 and userCard with txt050, and index 1 does the
     * reverse. Any other index gives both labels txt050.
     */
    public void ChangText(int index) {
        employeeCard.setTextColor(index == 0 ? getResources().getColor(R.color.txt0) : getResources().getColor(R.color.txt050));
        userCard.setTextColor(index == 1 ? getResources().getColor(R.color.txt0) : getResources().getColor(R.color.txt050));
    }
}
