/*
 * Hosts a ContactListFragment in the fl_fragment container of its layout, with the system bar
 * fitted to the main theme colour. actionStart opens it with no extras, and onResumes and onPauses
 * report the page by TAG through PublicUtils.
 */
package com.talbetix.xiaolingtong.tool.data.activity.huanxin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.section.contact.fragment.ContactListFragment;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;

public class FriendsActivity extends BaseInitActivity {
    public static final String TAG = "FriendsActivity";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FriendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // replace removes whatever fragments the container already holds before adding, so running
        // initView again leaves one ContactListFragment instead of stacking them.
        setFitSystemForTheme(true, R.color.main_theme);
        //将ContactListFragment填充到当前Activity
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment, new ContactListFragment())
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
