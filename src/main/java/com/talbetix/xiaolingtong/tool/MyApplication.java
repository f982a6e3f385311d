package com.talbetix.xiaolingtong.tool;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;

/** The app: its instance as a Context for the utils, the shared location service and the IM start-up. */
public class MyApplication extends Application {
    private static MyApplication instance;
    public LocationService locationService;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SDKInitializer.initialize(this);
        locationService = new LocationService(this);
        HuanxinHelper.getInstance().init(this);
    }
}
