/*
 * Wraps the WeChat OpenSDK around the app id taken from UserTask. success builds an API only to
 * test whether WeChat is installed. reg builds an API and registers the app id with WeChat.
 * getWxPay fills a PayReq from an order bean and sends it through a newly registered API bound to
 * the application context.
 */
package com.talbetix.xiaolingtong.tool.utils;

import android.content.Context;

import com.talbetix.xiaolingtong.tool.MyApplication;
import com.talbetix.xiaolingtong.tool.data.bean.WxPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat OpenSDK entry: install check, the registered API, and app pay. */
public class WeiXinUtil {

    public static boolean success(Context context) {
        return WXAPIFactory.createWXAPI(context, UserTask.getInstance().WXAppid(), true).isWXAppInstalled();
    }

    public static IWXAPI reg(Context context) {
        // Each call creates and registers a new IWXAPI; WXEntryActivity calls it again for every
        // intent it handles.
        IWXAPI api = WXAPIFactory.createWXAPI(context, UserTask.getInstance().WXAppid(), true);
        api.registerApp(UserTask.getInstance().WXAppid());
        return api;
    }

    /** Sends the order to WeChat; the result comes back to WXPayEntryActivity. */
    public static void getWxPay(WxPayBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        // The fixed package value of WeChat's app-pay protocol; the other fields come from the
        // bean as the server prepared and signed them.
        req.packageValue = "Sign=WXPay";
        req.sign = bean.getSign();
        reg(MyApplication.getInstance()).sendReq(req);
    }
}
