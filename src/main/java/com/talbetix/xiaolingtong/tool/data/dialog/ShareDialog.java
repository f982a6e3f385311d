/*
 * Shows a share sheet and sends content to a WeChat chat. setSharepop parses the JSON content by
 * type into the static fields mUrl, mImage, mTitle and mContent, then shows a bottom sheet whose
 * share row calls setShare. setShare reads those same fields on a background thread and sends a
 * mini program message for the two card types or a web page message otherwise. The fields are
 * overwritten on every setSharepop call, even one that returns early, so a share carries the
 * latest content passed in.
 */
package com.talbetix.xiaolingtong.tool.data.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.talbetix.xiaolingtong.tool.data.bean.EmployeeBean;
import com.talbetix.xiaolingtong.tool.data.bean.NewsBeans;
import com.talbetix.xiaolingtong.tool.data.bean.UserCardBean;
import com.talbetix.xiaolingtong.tool.data.bean.WxShareBean;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class ShareDialog {
    /**
     * Not cleared on dismiss; a dismissed window reports isShowing false, so the next call builds
     * a new sheet.
     */
    private static PopupWindow popupWindow;
    private static NewsBeans mNewsBeans;
    /**
     * For the two card types this is Base64 image data that setShare decodes itself; for news and
     * demand it is the bean's image value, which setShare turns into a download URL through
     * PublicUtils.getGlideImage.
     */
    private static String mImage;
    private static String mTitle;
    private static String mContent;
    private static UserCardBean.CardBean mCardBean;
    private static DemandBean.ItemsBean mItemsBean;
    private static EmployeeBean mEmployeeBean;
    /**
     * A mini program path for the card types and a web page URL for news and demand; setShare puts
     * it into the message.
     */
    private static String mUrl;

    /**
     * Replaced on each setSharepop call; setShare's worker thread reads it to load the default
     * logo.
     */
    private static Activity mActivity;

    public static final String TAG = "ShareDialog";


    /**
     * type must be "news", "demand", "businessCard" or "employeecard" and selects which bean the
     * JSON content is parsed into. The image argument is used only by the two card types; news and
     * demand take their image from the parsed JSON.
     */
    public static void setSharepop(final View view, final Activity activity, final String type, final String content, String mImage) {
        mActivity = activity;

        // Any other type matches no case and leaves the previous call's fields in place. Malformed
        // JSON makes Gson throw here, before any sheet is built.
        switch (type) {
            case "news":
                mNewsBeans = new Gson().fromJson(content, NewsBeans.class);
                mUrl = PublicUtils.getNewsUrl(mNewsBeans.getLink_type(), mNewsBeans.getLink());
                // The parameter mImage shadows the static field, so the field is always written as
                // ShareDialog.mImage; in the card cases the parameter's value is copied into it.
                ShareDialog.mImage = mNewsBeans.getIcon();
                mTitle = mNewsBeans.getTitle();
                mContent = mNewsBeans.getSummary();
                break;
            case "demand":
                mItemsBean = new Gson().fromJson(content, DemandBean.ItemsBean.class);
                // The demand link carries a WxShareBean tagged "compare" with the item id,
                // serialized by Gson, as its q query value.
                WxShareBean sharebeam = new WxShareBean("compare");
                WxShareBean.ValuesBean bean = new WxShareBean.ValuesBean(mItemsBean.getId());
                sharebeam.setValues(bean);
                mUrl = "https://app.example/share?q="+new Gson().toJson(sharebeam);
                ShareDialog.mImage = mItemsBean.getHead();
                mTitle = mItemsBean.getTitle();
                mContent = mItemsBean.getContent();
                break;
            case "businessCard":
                mCardBean = new Gson().fromJson(content, UserCardBean.CardBean.class);
                mUrl = "/pages/profile/card/card?uid="+mCardBean.getUid();
                ShareDialog.mImage = mImage;
                mTitle = "我分享了一张名片";
                mContent = "我分享了一张名片";
                break;
            case "employeecard":
                mEmployeeBean = new Gson().fromJson(content, EmployeeBean.class);
                mTitle = "我分享了一张名片";
                mContent = "我分享了一张名片";
                ShareDialog.mImage = mImage;
                // Only creator, uid and name are copied into a fresh bean, so the JSON in the path
                // carries none of the other parsed fields.
                EmployeeBean bean2 = new EmployeeBean();
                bean2.setCreator(mEmployeeBean.getCreator());
                bean2.setUid(mEmployeeBean.getUid());
                bean2.setName(mEmployeeBean.getName());
                mUrl = "pages/dynamic/searchEmployeeDetail/searchEmployeeDetail?q="+new Gson().toJson(bean2);
                break;
        }

        // This check comes after the fields are set, so calling again while the sheet is open
        // changes what its share row will send.
        if (popupWindow != null && popupWindow.isShowing())
            return;

        View view_pop = LayoutInflater.from(activity).inflate(R.layout.share_layout, null);
        popupWindow = new PopupWindow(view_pop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //只有 news 类型显示此按钮
        view_pop.findViewById(R.id.click_hy).setVisibility(type.equals("news") ? View.VISIBLE : View.GONE);
        // Starts an activity in another package by explicit component name, passing the raw news
        // JSON as "data". startActivity throws ActivityNotFoundException if that component is
        // absent, which is told to the user.
        view_pop.findViewById(R.id.click_hy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.talbetix.xiaolingtong", "com.talbetix.xiaolingtong.section.login.activity.SplashActivity"));
                intent.putExtra("data", content);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show("未安装该应用");
                }
                popupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
            }
        });

        view_pop.findViewById(R.id.click_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setShare only starts a thread and returns, so the sheet closes before the
                // message is built or sent.
                setShare(activity, type);
                popupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);

            }
        });

        view_pop.findViewById(R.id.click_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();//dismiss()此方法手动关闭popwindow
                // Outside touches and the back key also land here, so alpha returns to 1.0 however
                // the sheet closes.
                setBackgroundAlpha(activity, 1.0f);
            }
        });

        // Reached only when a new sheet was actually shown.
        setBackgroundAlpha(activity, 0.7f);
    }



    private static void setShare(final Activity activity, final String type) {
        // The app id comes from UserTask and is registered with the SDK before isWXAppInstalled or
        // sendReq are used.
        final IWXAPI mApi = WXAPIFactory.createWXAPI(activity, UserTask.getInstance().WXAppid());
        mApi.registerApp(UserTask.getInstance().WXAppid());
        //判断是否已安装微信
        if (mApi.isWXAppInstalled()) {
            // Runs off the main thread because openStream does network I/O. Any exception, such as
            // bad Base64, a failed download or an image that won't decode, is caught below,
            // nothing is sent and the user is told on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WXMediaMessage msg = null;
                        // Card types are sent as a release mini program whose webpageUrl and path
                        // are both mUrl, with a 300x240 thumbnail; every other type goes as a web
                        // page link with a 150x150 thumbnail.
                        if (type.equals("businessCard") || type.equals("employeecard")) {

                            WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                            miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                            miniProgramObject.webpageUrl = ShareDialog.mUrl;
                            miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";//原始id
                            miniProgramObject.path = ShareDialog.mUrl;
                            msg = new WXMediaMessage(miniProgramObject);
                            //分享图
                            byte[] data = Base64.decode(ShareDialog.mImage, Base64.DEFAULT);
                            Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                            Bitmap bitmapshare = Bitmap.createScaledBitmap(bmp, 300, 240, true);
                            // The source is recycled only after the scaled copy exists, and not
                            // when it is already 300x240, as the scaling then returns the source.
                            if (bitmapshare != bmp) {
                                bmp.recycle();
                            }
                            msg.thumbData = Bitmap2Bytes(bitmapshare);//设置缩略图

                        } else {
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = ShareDialog.mUrl;
                            msg = new WXMediaMessage(webpage);
                            // With no image value the app logo resource is used, so a web page
                            // share always gets a thumbnail.
                            if (!TextUtils.isEmpty(ShareDialog.mImage)) {
                                URL fileURL = new URL(PublicUtils.getGlideImage(ShareDialog.mImage));
                                //获取图片网络资源
                                InputStream stream = fileURL.openStream();
                                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                                stream.close();
                                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                                // A 150x150 image is returned as it is and must stay usable.
                                if (thumb != bitmap) {
                                    bitmap.recycle();
                                }
                                msg.thumbData = Bitmap2Bytes(thumb);//设置缩略图
                            } else {
                                //分享图
                                Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.icon_logo);
                                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                                if (thumb != bitmap) {
                                    bitmap.recycle();
                                }
                                // Passing true lets bmpToByteArray recycle thumb after compressing
                                // it; the downloaded-image branch keeps thumb instead.
                                msg.thumbData =bmpToByteArray(thumb,true);//设置缩略图
                            }
                        }
                        // Title and description are set on both message kinds after the branch.
                        msg.title = ShareDialog.mTitle;
                        msg.description = ShareDialog.mContent;

                        //构造一个Req

                        SendMessageToWX.Req req = new SendMessageToWX.Req();

                        req.transaction = "webpage";

                        req.message = msg;

                        // WXSceneSession sends to a chat the user picks rather than to Moments or
                        // favorites.
                        req.scene = SendMessageToWX.Req.WXSceneSession;

                        //调用api接口,发送数据到微信

                        mApi.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Toasts must be shown on the main thread, so the failure message is
                        // posted through runOnUiThread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("分享失败");
                            }
                        });
                    }
                }
            }).start();
        } else {
            ToastUtil.show("您还没有安装微信");
        }
    }



    /**
     * Same window-wide alpha change as PublicDialog.setBackgroundAlpha; it takes effect only once
     * the attributes are passed back to setAttributes.
     */
    public static void setBackgroundAlpha(Activity context, float f) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        context.getWindow().setAttributes(lp);
    }


    /**
     * Encodes bm as PNG and leaves it alive, so ownership stays with the caller; the quality 100
     * is ignored because PNG is lossless.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Bitmap转换成byte数组
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // With needRecycle true, bmp is freed right after compressing, so the caller must not use
        // it afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = baos.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, so result is the same whether or not
        // close succeeds.
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
