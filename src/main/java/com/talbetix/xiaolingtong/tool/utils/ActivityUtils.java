/*
 * Launches app screens with their extras sent as strings, and routes scanned or copied text to the
 * screen that handles it. Every skipActivity overload first calls isFastDoubleClick, which reads
 * and updates the shared static lastClickTime. Because of that, a second launch less than 500 ms
 * after the last accepted one is dropped, even when it comes through a different overload. The
 * package helpers query the package manager. goxiaolingtong uses isNavigationApk and
 * getInstalledMarketPkgs to launch the app, open a store details page or fall back to a web page.
 * setScanresult and setCopyActvity parse incoming text and hand off to skipActivity.
 */
package com.talbetix.xiaolingtong.tool.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talbetix.xiaolingtong.tool.data.activity.DemandDetailActivity;
import com.talbetix.xiaolingtong.tool.data.activity.ScanResultActivity;
import com.talbetix.xiaolingtong.tool.data.bean.WxShareBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：activity跳转的工具类
 */
public class ActivityUtils {
    /**
     * Time in milliseconds of the last accepted launch; it starts at 0, so the first call always
     * passes the debounce.
     */
    private static long lastClickTime;
    private static Context mContext;
    /**
     * Holds the activity that last delivered a scan result weakly, so that activity can still be
     * collected after it finishes.
     */
    private static WeakReference<Activity> mActivity;

    //简单跳转
    public static void skipActivity(final Context context, final Class clazz) {
        // Returns without launching anything when called within 500 ms of the last accepted
        // launch.
        if (isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        // NEW_TASK lets this start a screen from a Context that is not an Activity, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //带id和标题的页面跳转
    public static void skipActivity(final Context context, final Class clazz, final int id, final String title) {

        if (isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        // The int id travels as a String extra, so the receiving screen reads it as a string; for
        // example, 7 arrives as "7".
        intent.putExtra("id", String.valueOf(id));
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //带id、标题和内容的页面跳转
    public static void skipActivity(final Context context, final Class clazz, final int id, final String title, final String content) {

        if (isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        intent.putExtra("id", String.valueOf(id));
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //带字符串列表和数量的页面跳转
    public static void skipActivity(final Context context, final Class clazz, final List<String> list, final int num) {

        if (isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        // The list must be an ArrayList at runtime, because it is cast before being attached as an
        // extra.
        intent.putStringArrayListExtra("list", (ArrayList<String>) list);
        intent.putExtra("num", String.valueOf(num));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected call does not move lastClickTime, so the window counts from the last accepted
        // call. For example, if a call is accepted at 1000 and another comes at 1300, the second
        // is rejected; a call at 1600 passes, since 600 ms have gone by since 1000.
        if (timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;

    }

    public static void goGaodeMap(Activity ctx, double latitude, double longitude, String poiName) {
        String packname = "com.autonavi.minimap";
        if (isNavigationApk(ctx, packname)) {
            // Builds a route-planning URI from the destination coordinates and name; the name is
            // URI-encoded so spaces and non-ASCII text survive.
            Uri uri = Uri.parse("amapuri://route/plan/?dlat="
                    + latitude + "&dlon="
                    + longitude + "&dname=" + Uri.encode(poiName)
                    + "&dev=0&t=0");

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ctx.startActivity(intent);
        } else {
            Toast.makeText(ctx, "您尚未安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }


    public static void goBaiduMap(Activity ctx, String address) {

        if (isNavigationApk(ctx, "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            // The geocoder URI passes the raw address text, encoded, for the map app to resolve
            // into a location.
            intent.setData(Uri.parse("baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address=" + Uri.encode(address)));
            ctx.startActivity(intent);
        } else {
            Toast.makeText(ctx, "您尚未安装百度地图", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans every installed package and stops at the first exact name match; it works for any
     * package name, not only navigation apps.
     */
    public static boolean isNavigationApk(Context context, String packname) {
        boolean isApk = false;

        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).packageName.equals(packname)) {
                isApk = true;
                break;
            }
        }
        return isApk;
    }


    /**
     * 获取当前手机所有市场app
     *
     * @return 市场app包名的列表
     */
    public static ArrayList<String> getInstalledMarketPkgs(Context pContext) {
        ArrayList<String> pkgs = new ArrayList<String>();
        if (pContext == null) {
            return pkgs;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // A details URI with an empty id is used only to find which installed apps can handle
        // store links.
        Uri uri = Uri.parse("market://details?id=");
        intent.setData(uri);
        PackageManager pManager = pContext.getPackageManager();
        List<ResolveInfo> infos = pManager.queryIntentActivities(intent, 0);
        if (infos == null || infos.size() == 0) {
            return pkgs;
        }
        int size = infos.size();
        for (int i = 0; i < size; i++) {
            String pkgName = "";
            // Any failure while reading the resolve info leaves pkgName empty, and empty names are
            // skipped below.
            try {
                ResolveInfo info = infos.get(i);
                ActivityInfo actInfo = info.activityInfo;
                pkgName = actInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                pkgs.add(pkgName);
            }
        }
        return pkgs;
    }

    /**
     * 打开晓灵通，未安装时跳转到应用市场下载
     */
    public static void goxiaolingtong(Context context) {
        boolean isxiaolingtong = isNavigationApk(context, "com.talbetix.xiaolingtong");
        if (!isxiaolingtong) {
            ArrayList<String> marketPkgs = getInstalledMarketPkgs(context);
            boolean isMarket = false;
            // Stops at the first known store package in query order. The details intent is not
            // bound to that store's package, so the system chooses which handler opens it.
            for (int i = 0; i < marketPkgs.size(); i++) {
                if (marketPkgs.get(i).equals("com.tencent.android.qqdownloader")) {//应用宝
                    isMarket = true;
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talbetix.xiaolingtong")));
                    break;
                } else if (marketPkgs.get(i).equals("com.baidu.appsearch")) {//百度手机助手
                    isMarket = true;
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talbetix.xiaolingtong")));
                    break;
                } else if (marketPkgs.get(i).equals("com.oppo.market")) {//oppo
                    isMarket = true;
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talbetix.xiaolingtong")));
                    break;
                } else if (marketPkgs.get(i).equals("com.xiaomi.market")) {//小米商店
                    isMarket = true;
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talbetix.xiaolingtong")));
                    break;
                } else if (marketPkgs.get(i).equals("com.bbk.appstore")) {//vivo
                    isMarket = true;
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talbetix.xiaolingtong")));
                    break;
                }
            }
            // When none of the recognised stores is installed, a plain VIEW intent on the web
            // address opens it in whatever handles web links.
            if (!isMarket) {//使用默认的市场
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.talbetix.xiaolingtong");
                intent.setData(content_url);
                context.startActivity(intent);
            }
        } else {
            //将要跳转的应用包名
            String packagename = "com.talbetix.xiaolingtong";
            //查询所要跳转的应用
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packagename);
            // Opens the installed app through its own launcher entry.
            context.startActivity(intent);
        }

    }

    /**
     * 处理扫描的内容
     */
    public static void setScanresult(Activity context, String result) {
        // Keeps the calling activity, weakly, before routing the result.
        mActivity = new WeakReference<>(context);
        // Text containing the marker opens the result screen with the title "weblogin" and, as
        // content, the part that StringUtils.Stringbehind extracts after the marker.
        if (result.contains("weblogin|")) {
            String destination = StringUtils.Stringbehind(result, "weblogin|");
            skipActivity(context, ScanResultActivity.class, 0, "weblogin", destination);
        } else {
            // Other text goes through the id-and-title overload, with id 0 and the whole scanned
            // text as the title.
            skipActivity(context, ScanResultActivity.class, 0, result);
        }

    }


    public static void setCopyActvity(Context context, String copy) {
        System.out.println("晓灵通解析字符串：" + copy);
        WxShareBean copyBean;
        try {
            // Parses the clipboard text as a share object; malformed JSON is caught just below.
            copyBean = new Gson().fromJson(copy, WxShareBean.class);
        } catch (JsonParseException e) {
            // Text that is no whole share, such as one cut short, opens nothing.
            copyBean = null;
        }
        if (copyBean != null) {
            WxShareBean.ValuesBean valuesBean = copyBean.getValues();
            if (valuesBean != null) {
                // Only the type "compare" opens a screen: the detail screen, with the share's id
                // and the title "share". Any other type opens nothing.
                switch (copyBean.getType()) {
                    case "compare":
                        skipActivity(context, DemandDetailActivity.class, valuesBean.getId(), "share");
                        break;

                }
            }

        }
        // Runs in every case, including when parsing failed or the type is not handled.
        PublicUtils.clearClipboard();
    }
}
