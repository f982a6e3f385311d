/*
 * Base for the app's screens. onCreate runs a fixed sequence of overridable hooks on top of
 * BaseActivity's setup, and the lifecycle callbacks forward to the two abstract hooks after the
 * framework's own work.
 */
package com.talbetix.xiaolingtong.tool.section.base;

import android.content.Intent;
import android.os.Bundle;

import com.talbetix.xiaolingtong.tool.LocationService;
import com.talbetix.xiaolingtong.tool.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Screen skeleton: layout, ButterKnife binding, then intent, view, listeners and data in that
 * order. onResume/onPause reach subclasses as onResumes/onPauses.
 */
public abstract class BaseInitActivity extends BaseActivity {
    /** Set by screens that locate, such as CityActivity. */
    protected LocationService locationService;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs after setContentView because setFitSystemForTheme reads the content view's first
        // child, which exists only once the layout is set.
        initSystemFit();
        // Binding comes before the init hooks so the ButterKnife fields are already filled when
        // they run.
        mUnbinder = ButterKnife.bind(this);
        initIntent(getIntent());
        initView(savedInstanceState);
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void onResumes();

    protected abstract void onPauses();

    /**
     * Default puts content below the bar and colours it main_theme. Override it to change either.
     */
    protected void initSystemFit() {
        setFitSystemForTheme(true, R.color.main_theme);
    }

    protected void initIntent(Intent intent) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumes();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauses();
    }

    @Override
    protected void onDestroy() {
        // mUnbinder is set in onCreate, so this relies on onCreate having reached the bind call.
        mUnbinder.unbind();
        super.onDestroy();
    }
}
