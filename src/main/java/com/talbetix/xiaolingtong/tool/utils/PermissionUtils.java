package com.talbetix.xiaolingtong.tool.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * True when the permission is granted (always below API 23). Otherwise it is asked for, or,
     * when the user has turned it down before, the reason is shown with label, and false is returned.
     */
    public static boolean checkPermission(Activity activity, String permission, String label) {
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            ToastUtil.show("需要" + label + "权限，请在设置中开启");
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 100);
        }
        return false;
    }

    /** True when GPS or network location is switched on. */
    public static boolean isLocService(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
