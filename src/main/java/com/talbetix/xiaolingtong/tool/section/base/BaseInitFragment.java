/*
 * Base for fragments in a BaseActivity host. On each new view it copies the host's location, binds
 * views, and runs the hooks. The bindings are dropped when the view is destroyed.
 */
package com.talbetix.xiaolingtong.tool.section.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment skeleton: layout, ButterKnife binding, then view, view model and data in that order.
 * The city and coordinates are the host's.
 */
public abstract class BaseInitFragment extends BaseFragment {
    protected String mCity;
    protected double mLatitude;
    protected double mLongitude;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The values are copied once per view, so a city the host changes later reaches this
        // fragment only when its view is recreated.
        mCity = mContext.mCity;
        mLatitude = mContext.mLatitude;
        mLongitude = mContext.mLongitude;
        // Binding comes before the hooks so the bound fields are set when they run.
        mUnbinder = ButterKnife.bind(this, view);
        initView(savedInstanceState);
        initViewModel();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViewModel() {
    }

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        // Unbinds with each view, since the fragment can outlive its view and get a new one.
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
