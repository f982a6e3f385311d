/*
 * Builds and shows popup menus over an Activity: two drop-down menus anchored under a view, and
 * three full-width bottom sheets for picking a time, picking one of a list of options and
 * contacting an applicant. Most rows either start an activity or pass a label or formatted value
 * to OnButtonClick.onName, then dismiss the popup. The three bottom sheets share the static
 * mPopupWindow slot, which their dismiss listeners clear; the list and contact sheets return at
 * once while that slot holds a showing window. Those two also dim the activity window to 0.7 alpha
 * and set it back to 1.0 however they close.
 */
package com.talbetix.xiaolingtong.tool.data.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.DemandCreatActivity;
import com.talbetix.xiaolingtong.tool.data.activity.MyDemandActivity;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.talbetix.xiaolingtong.tool.section.chat.activity.ChatActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.PermissionUtils;
import com.hyphenate.easeui.OnButtonClick;
import com.hyphenate.easeui.adapter.ListAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class PublicDialog {
    /**
     * Holds the bottom sheet opened by showhous, setSettingpop or setdemandcontact; each of their
     * dismiss listeners sets it back to null.
     */
    private static PopupWindow mPopupWindow;
    /**
     * Set by showHomemore, showdemandmore and showhous to their activity and cleared when that
     * popup is dismissed; the other methods leave it as it is.
     */
    private static Activity mActivity;

    public static final String TAG = "PublicDialog";

    //创建需求 我的需求弹窗
    public static void showHomemore(final Activity activity, View view, boolean isFindPerson, final OnButtonClick click) {
        // Anchored drop-down for the home screen. With isFindPerson true the create and my-publish
        // rows are hidden, leaving scan and toggle; with false all four rows show. Create and
        // my-publish open their activities directly, while scan and toggle only pass their label
        // to click, so the caller decides what they do.
        mActivity = activity;
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.chat_popwindow, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Measuring with UNSPECIFIED fills in the content's natural size before the window is
        // shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        // On older platform versions PopupWindow only dismisses on an outside touch when it has a
        // background, so an empty BitmapDrawable is set; with setFocusable the back key closes it
        // too.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        view.getLocationOnScreen(location);
        popupWindow.showAsDropDown(view);
        ((TextView) contentView.findViewById(R.id.click_qiehuan)).setText(isFindPerson ? "找" + "           " + "人" : "找" + "    " + "项" + "    " + "目");
        // The toggle row's text differs by mode, but its click always sends the same label.
        contentView.findViewById(R.id.click_demand_creat).setVisibility(isFindPerson ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.click_my_publish).setVisibility(isFindPerson ? View.GONE : View.VISIBLE);
        //创建需求
        contentView.findViewById(R.id.click_demand_creat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.skipActivity(activity, DemandCreatActivity.class, 0, "creat");
                // Each row dismisses the menu after acting, which also runs the dismiss listener
                // below.
                popupWindow.dismiss();
            }
        });
        //我的需求
        contentView.findViewById(R.id.click_my_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.skipActivity(activity, MyDemandActivity.class);
                popupWindow.dismiss();
            }
        });
        //扫一扫
        contentView.findViewById(R.id.click_sys).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click may be null; the row then just closes the menu.
                if (click != null) {
                    click.onName("扫一扫");
                }
                popupWindow.dismiss();
            }
        });
        //切换
        contentView.findViewById(R.id.click_qiehuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onName("切换");
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();//dismiss()此方法手动关闭popwindow
                // Clearing the field drops the static reference to the activity once the menu is
                // gone.
                mActivity = null;
            }
        });
    }

    //项目详情更多弹窗
    public static void showdemandmore(final Activity mActivity, View view, int status, final OnButtonClick click) {
        // Drop-down with edit, share and delete rows for a project's detail page, each sending its
        // label to click. The parameter shadows the static field of the same name, so the field is
        // written as PublicDialog.mActivity here and in onDismiss; an unqualified assignment would
        // only change the parameter.
        PublicDialog.mActivity = mActivity;
        View contentView = LayoutInflater.from(mActivity).inflate(
                R.layout.demand_more_popwindow, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int[] location = new int[2];

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        view.getLocationOnScreen(location);
        popupWindow.showAsDropDown(view);
        //status 为 1 时隐藏编辑
        contentView.findViewById(R.id.click_edit).setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        //编辑
        contentView.findViewById(R.id.click_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onName("编辑");
                }
                popupWindow.dismiss();
            }
        });
        //分享
        contentView.findViewById(R.id.click_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onName("分享");
                }
                popupWindow.dismiss();
            }
        });
        //删除
        contentView.findViewById(R.id.click_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onName("删除");
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();//dismiss()此方法手动关闭popwindow
                PublicDialog.mActivity = null;
            }
        });
    }

    /**
     * Full-width bottom sheet with a 24-hour TimePicker. OK sends the chosen time to onButtonClick
     * as hour:minute and closes; cancel just closes. It opens whenever called, replacing whatever
     * mPopupWindow held, and leaves the window alpha unchanged.
     */
    public static void showhous(Activity activity, View rootview, final OnButtonClick onButtonClick) {

        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_hous_popwindow, null);
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set on the line above, so the sheet ends up with
        // ADJUST_RESIZE alone.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // TimePicker.getHour and getMinute, used below, need API level 23.
        TimePicker housmin = view.findViewById(R.id.hous_min);
        //设置24小时制
        housmin.setIs24HourView(true);

        view.findViewById(R.id.click_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        view.findViewById(R.id.click_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClick != null) {
                    String min = null;
                    // Pads the minute to two digits: 0 gives "00", 7 gives "07", 42 stays "42".
                    if (housmin.getMinute() == 0) {
                        min = "00";
                    } else if (housmin.getMinute() < 10) {
                        min = "0" + housmin.getMinute();
                    } else {
                        min = housmin.getMinute() + "";
                    }
                    // The hour is 0 to 23 in 24-hour mode and is not padded, so 8 h 5 min is sent
                    // as "8:05" and 14 h 0 min as "14:00".
                    onButtonClick.onName(housmin.getHour() + ":" + min);
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupWindow);
        // Gravity.BOTTOM with zero offsets pins the sheet to the bottom of the window that holds
        // rootview; rootview only supplies that window.
        mPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();//dismiss()此方法手动关闭popwindow
                // Nulling the slot lets setSettingpop and setdemandcontact open their sheets
                // again.
                mPopupWindow = null;
                mActivity = null;
            }
        });
    }

    /**
     * Bottom sheet listing bodys through ListAdapter, plus a cancel row. Choosing an entry closes
     * the sheet, restores full alpha and passes the name the adapter reports to onButtonClick,
     * which may be null.
     */
    public static void setSettingpop(final Activity activity, final View rootview, final List<String> bodys, final OnButtonClick onButtonClick) {

        // Any showing sheet in the shared slot, including one from showhous or setdemandcontact,
        // makes this call do nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) return;

        View view = LayoutInflater.from(activity).inflate(R.layout.group_member_setting, null);
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        RecyclerView recy_list = view.findViewById(R.id.recy_list);
        TextView click_cancel = view.findViewById(R.id.click_cancel);

        ListAdapter adapter = new ListAdapter(activity, bodys, new OnButtonClick() {
            @Override
            public void onName(String name) {
                // The sheet closes before the choice is forwarded, so the callback may open
                // another sheet in mPopupWindow.
                mPopupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
                if (onButtonClick != null) {
                    onButtonClick.onName(name);
                }
            }
        });
        recy_list.setLayoutManager(new LinearLayoutManager(activity));
        recy_list.setAdapter(adapter);

        click_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
            }
        });
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupWindow);
        mPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();//dismiss()此方法手动关闭popwindow
                // Outside touches and the back key also end here, so alpha is restored on every
                // close path, not only on the buttons.
                setBackgroundAlpha(activity, 1.0f);
                mPopupWindow = null;
            }
        });
        // Dimming comes last, after the sheet is showing; the early return above leaves the alpha
        // as it was.
        setBackgroundAlpha(activity, 0.7f);
    }


    /**
     * Bottom sheet for contacting an applicant by phone call or chat message. Every row closes the
     * sheet and restores full alpha; appliesBean is only read when the call or message row is
     * tapped.
     */
    public static void setdemandcontact(final Activity activity, View rootview, final DemandBean.AppliesBean appliesBean) {

        if (mPopupWindow != null && mPopupWindow.isShowing()) return;

        View view = LayoutInflater.from(activity).inflate(R.layout.layout_demand_contact_pop, null);
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        View click_tel = view.findViewById(R.id.click_tel);
        View click_cancel = view.findViewById(R.id.click_cancel);
        View click_msg = view.findViewById(R.id.click_msg);

        click_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials without showing the dialer and needs CALL_PHONE, so the intent
                // is sent only when PermissionUtils.checkPermission returns true; otherwise the
                // sheet still closes and nothing is dialed.
                if (PermissionUtils.checkPermission(activity, Manifest.permission.CALL_PHONE, "拨打电话")) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + appliesBean.getPhone()));
                    activity.startActivity(intent);
                }
                mPopupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
            }
        });

        click_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric uid is turned into text by concatenation before going to
                // ChatActivity.actionStart along with the applicant's name.
                ChatActivity.actionStart(activity, appliesBean.getUid()+"", appliesBean.getName(), 1);
                mPopupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
            }
        });

        click_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
            }
        });
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupWindow);
        mPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();//dismiss()此方法手动关闭popwindow
                setBackgroundAlpha(activity, 1.0f);
                mPopupWindow = null;
            }
        });
        setBackgroundAlpha(activity, 0.7f);
    }

    /**
     * Changes the alpha of the whole activity window: 0.7 dims it while a sheet is open, 1.0
     * restores it. The edited attributes take effect only once passed back to setAttributes.
     */
    public static void setBackgroundAlpha(Activity context, float f) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        context.getWindow().setAttributes(lp);
    }


    /**
     * The pattern "00" formats whole numbers to at least two digits, so 5 becomes "05" and 123
     * stays "123".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("00");//两位数格式
}
