/*
 * A static about page: initData sets the header text to 关于我们, and the cancel image, bound with its
 * click handler by AboutUsFragment_ViewBinding, leads back through the base fragment's
 * onBackPress.
 */
package com.talbetix.xiaolingtong.tool.data.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitFragment;

public class AboutUsFragment extends BaseInitFragment {
    @BindView(R.id.click_cancel)
    ImageView clickCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        txtTitle.setText("关于我们");
    }

    /**
     * 获取布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    @OnClick(R.id.click_cancel)
    public void onViewClicked() {
        onBackPress();
    }
}
