/*
 * Base for dialog fragments. The host activity is kept from onAttach, and the subclass layout is
 * inflated in onCreateView and kept as the root for view lookups. Once that view exists, the
 * optional hooks run each time a view is created.
 */
package com.talbetix.xiaolingtong.tool.section.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog page: layout, then arguments, view and listeners in that order.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Activity mContext;
    private View mRoot;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(getLayoutId(), container, false);
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArgument();
        initView(savedInstanceState);
        initListener();
    }

    protected abstract int getLayoutId();

    protected void initArgument() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected View findViewById(int id) {
        // Searches only the inflated root, so ids outside the layout give null. A call made before
        // onCreateView throws NullPointerException.
        return mRoot.findViewById(id);
    }

    /** Stretches the dialog window over the whole screen; call once the window exists. */
    protected void setDialogFullParams() {
        // getDialog() is null before the dialog is created, and the method then does nothing.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
