/*
 * Hosts the login flow in one fragment container. The account login fragment is shown first, and
 * an activity-scoped LoginViewModel switches between it and the code login fragment by page index.
 * Activity results that arrive here are passed down to every fragment and their nested children.
 */
package com.talbetix.xiaolingtong.tool.section.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.fragment.LoginCodeFragment;
import com.talbetix.xiaolingtong.tool.data.fragment.LoginFragment;
import com.talbetix.xiaolingtong.tool.section.base.BaseFragment;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.section.login.viewmodels.LoginViewModel;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;

import java.util.List;

/**
 * 登录界面
 */

public class LoginActivity extends BaseInitActivity {

    public static final String TAG="LoginActivity";
    /**
     * Uses a plain explicit intent with no extras, so the first fragment always comes from
     * initView.
     */
    public static void startAction(Context act) {
        act.startActivity(new Intent(act, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initSystemFit() {
        setFitSystemForTheme(false, R.color.transparent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The first fragment is not added to the back stack, so pressing back from it leaves the
        // activity instead of showing an empty container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment,new LoginFragment()).commit();
    }

    @Override
    protected void initData() {
        super.initData();
        // ViewModelProvider(this) scopes the model to this activity, so anything holding the same
        // activity-scoped instance can post a page index here.
        LoginViewModel model= new ViewModelProvider(this).get(LoginViewModel.class);
        // Index 0 shows account login, 1 shows code login, and other values are ignored. LiveData
        // also replays a held value when observation starts, so a recreated activity replaces its
        // fragment again.
        model.getPageSelect().observe(this,integer -> {

            if (integer==0){
                replace(new LoginFragment());
            }
            if (integer==1){
                replace(new LoginCodeFragment());
            }
        });

    }

    /**
     * Each switch slides in from the right and is pushed onto the back stack, so back reverses it
     * with the mirror animation. Switching 0, then 1, then 0 leaves two entries to pop.
     */
    private void replace(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        .replace(R.id.fl_fragment,fragment).addToBackStack(null).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager manager = getSupportFragmentManager();
        // Walks every top-level fragment, and handleResult then recurses into the child managers.
        for (int i = 0; i < manager.getFragments().size(); i++) {
            Fragment fragment = manager.getFragments().get(i);
            if (fragment != null) {
                handleResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        // The recursion is depth-first: a fragment nested two levels deep gets the same request
        // and result codes after its parent and grandparent have handled them.
        List<Fragment>fragments=fragment.getChildFragmentManager().getFragments();
        if (fragments!=null){
            for(Fragment fragment1:fragments){
                if (fragment1!=null){
                    handleResult(fragment1, requestCode, resultCode, data);
                }
            }
        }

    }

    @Override
    protected void onResumes() {
        // The tag names this screen in the shared resume and pause hooks.
        PublicUtils.setonResume(mContext,TAG);
    }

    @Override
    protected void onPauses() {
        PublicUtils.setonPause(mContext,TAG);
    }
}
