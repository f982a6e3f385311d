/*
 * Shows bottom-anchored popup menus over an activity: a fixed photo, album and video picker, and a
 * list of options supplied by the caller. Both methods share one static popup field, so a request
 * made while any popup from this class is showing is ignored. Opening a menu dims the activity
 * window to 0.7 alpha through setBackgroundAlpha, and each close path, including the popup's
 * dismiss listener, restores it to 1.0. The chosen option reaches the caller's OnButtonClick as
 * its label text.
 */
package com.hyphenate.easeui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.adapter.ListAdapter;

import java.util.List;

/*
 页面   ：EaseDialog
 功能   ：基本弹窗
 */
public class EaseDialog {

    /**
     * Holds the most recently created popup from either method; it is read both to block
     * overlapping popups and by click handlers to close the menu.
     */
    private static PopupWindow mPopupWindow;
    private static Activity mActivity;

    /**
     * Shows the media picker at the bottom of txt_click's window. The listener receives "拍照", "相册"
     * or "视频"; flag decides whether the video option is offered.
     */
    public static void setimagepop(TextView txt_click, Activity activity, boolean flag, OnButtonClick onButtonClick) {
        mActivity = activity;
        // Returns without changes while a popup is visible, so repeated taps don't stack windows.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.chat_image_pop, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView click_voice = view.findViewById(R.id.click_voice);     //拍照
        TextView click_image = view.findViewById(R.id.click_image);     //相册
        TextView click_video = view.findViewById(R.id.click_video);     //视频
        TextView click_cancel = view.findViewById(R.id.click_cancel);   //取消

        // With flag false the video row is GONE, so only photo, album and cancel remain.
        if (flag) {
            click_video.setVisibility(View.VISIBLE);
        } else {
            click_video.setVisibility(View.GONE);
        }

        click_voice.setOnClickListener(new View.OnClickListener() {  //拍照
            @Override
            public void onClick(View v) {
                // Closes the menu before the caller's handler runs; the dismiss listener set below
                // also fires and restores the alpha.
                mPopupWindow.dismiss();
                if (onButtonClick != null) {
                    onButtonClick.onName("拍照");
                }
                setBackgroundAlpha(activity, 1.0f);
            }
        });

        click_image.setOnClickListener(new View.OnClickListener() {  //相册
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                if (onButtonClick != null) {
                    onButtonClick.onName("相册");
                }
                setBackgroundAlpha(activity, 1.0f);
            }
        });

        click_video.setOnClickListener(new View.OnClickListener() {  //视频
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                if (onButtonClick != null) {
                    onButtonClick.onName("视频");
                }
                setBackgroundAlpha(activity, 1.0f);
            }
        });

        // Cancel only closes the menu and undims the window; the caller is not notified.
        click_cancel.setOnClickListener(new View.OnClickListener() {   //取消
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
            }
        });

        // Focusable lets the popup take key input such as back, so it can be closed without a
        // button.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupWindow);
        mPopupWindow.showAtLocation(txt_click, Gravity.BOTTOM, 0, 0);
        // Covers dismissals not made by the buttons, so the window alpha returns to 1.0 however
        // the popup closes.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);

            }
        });
        // Dims the activity to 70% opacity while the menu is open.
        setBackgroundAlpha(activity, 0.7f);
    }

    /**
     * 设置弹窗
     **/
    public static void setSettingpop(Activity activity, View view, List<String> list, OnButtonClick onButtonClick) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.setting_layout, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        RecyclerView recy_list = contentView.findViewById(R.id.recy_list);
        TextView click_cancel = contentView.findViewById(R.id.click_cancel);
        // Wraps the caller's listener so that a row tap also dismisses and undims; the caller's
        // callback runs before the dismiss.
        ListAdapter listAdapter = new ListAdapter(activity, list, new OnButtonClick() {
            @Override
            public void onName(String name) {
                if (onButtonClick != null) {
                    onButtonClick.onName(name);
                }
                mPopupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
            }
        });
        recy_list.setLayoutManager(new LinearLayoutManager(activity));
        recy_list.setAdapter(listAdapter);
        click_cancel.setOnClickListener(new View.OnClickListener() { //取消
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
            }
        });

        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupWindow);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
            }
        });
        setBackgroundAlpha(activity, 0.7f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示不透明
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // The attributes only take effect once they are written back with setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }


}
