package com.talbetix.xiaolingtong.tool.section.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.talbetix.xiaolingtong.tool.common.interfaceOrImplement.OnResourceParseCallback;
import com.talbetix.xiaolingtong.tool.common.net.Resource;
import com.talbetix.xiaolingtong.tool.data.dialog.PublicDialog;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.UserTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of every screen: keeps the stack of open activities, the loading dialog, the last known
 * city and coordinates, and the small window helpers the screens share.
 */
public class BaseActivity extends FragmentActivity {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    public BaseActivity mContext;
    /** From the "city" prefs that CityActivity writes; Chongqing until a city is chosen. */
    public String mCity;
    public double mLatitude;
    public double mLongitude;
    private ProgressDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ACTIVITIES.add(this);
        String city = UserTask.getInstance().getCity("city");
        String lat = UserTask.getInstance().getCity("lat");
        String lon = UserTask.getInstance().getCity("lon");
        mCity = TextUtils.isEmpty(city) ? "重庆市" : city;
        mLatitude = Double.parseDouble(TextUtils.isEmpty(lat) ? "29.291965" : lat);
        mLongitude = Double.parseDouble(TextUtils.isEmpty(lon) ? "108.170255" : lon);
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        mLoading = null;
        ACTIVITIES.remove(this);
        super.onDestroy();
    }

    /** Closes every other open screen, e.g. before the login screen is shown again. */
    public void finishOtherActivities() {
        for (Activity a : new ArrayList<>(ACTIVITIES)) {
            if (a != this) a.finish();
        }
    }

    /** Hands a loaded resource to the callback: data on success, code and message on error. */
    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        if (response == null || callback == null || response.status == Resource.Status.LOADING) return;
        callback.hideLoading();
        if (response.status == Resource.Status.SUCCESS) {
            callback.onSuccess(response.data);
        } else {
            callback.onError(response.errorCode, response.message);
        }
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        if (isFinishing()) return;
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setCanceledOnTouchOutside(false);
        }
        mLoading.setMessage(message);
        mLoading.show();
    }

    /** Safe to call when nothing is showing, also after onDestroy. */
    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) mLoading.dismiss();
    }

    public void closeKeybord(Activity activity) {
        PublicUtils.closeKeybord(activity);
    }

    public void hideKeyboard() {
        closeKeybord(this);
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        PublicDialog.setBackgroundAlpha(activity, alpha);
    }

    /**
     * Colours the status bar; with fitSystemForTheme the content keeps clear of it, otherwise it
     * draws under a transparent bar.
     */
    public void setFitSystemForTheme(boolean fitSystemForTheme, int colorRes) {
        ViewGroup content = findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitSystemForTheme);
        }
        getWindow().setStatusBarColor(getResources().getColor(colorRes));
    }
}
