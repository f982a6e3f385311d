package com.talbetix.xiaolingtong.tool.section.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.talbetix.xiaolingtong.tool.common.interfaceOrImplement.OnResourceParseCallback;
import com.talbetix.xiaolingtong.tool.common.net.Resource;

/**
 * Fragment hosted by a BaseActivity, which it reaches as mContext.
 */
public class BaseFragment extends Fragment {
    protected BaseActivity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (BaseActivity) context;
    }

    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        mContext.parseResource(response, callback);
    }

    /** Back as the host handles it: pops the page, or closes the screen on the first page. */
    public void onBackPress() {
        mContext.onBackPressed();
    }
}
