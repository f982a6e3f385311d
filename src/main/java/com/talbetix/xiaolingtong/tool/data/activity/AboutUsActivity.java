/*
 * Hosts a single fragment container that switches between two about pages. It shows the first page
 * on start, then follows page numbers emitted by the activity-scoped LoginViewModel. It reports
 * resume and pause to PublicUtils under its TAG.
 */
package com.talbetix.xiaolingtong.tool.data.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.fragment.AboutUsFragment;
import com.talbetix.xiaolingtong.tool.data.fragment.AboutXiaolingtongFragment;
import com.talbetix.xiaolingtong.tool.section.base.BaseFragment;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.section.login.viewmodels.LoginViewModel;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;

public class AboutUsActivity extends BaseInitActivity {
    public static final String TAG = "AboutUsActivity";
    @Override
    protected int getLayoutId() {
        // Reuses the login layout, which provides the fl_fragment container that the transactions
        // below fill.
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The first page is added without a back stack entry, so pressing back from it leaves the
        // activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, new AboutXiaolingtongFragment()).commit();
    }

    @Override
    protected void initData() {
        super.initData();
        // The ViewModel is scoped to this activity. Value 0 shows the first page, value 1 shows
        // the second, and any other value is ignored.
        new ViewModelProvider(this).get(LoginViewModel.class).getPageSelect().observe(this, integer -> {
            if (integer == 0) {
                replace(new AboutXiaolingtongFragment());
            }
            if (integer == 1) {
                replace(new AboutUsFragment());
            }
        });
    }

    /**
     * Each swap slides in from the right and is pushed onto the back stack. Back therefore pops to
     * the previous page with the reverse slide, instead of closing the activity.
     */
    private void replace(BaseFragment baseFragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                .replace(R.id.fl_fragment, baseFragment)
                .addToBackStack(null)
                .commit();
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
