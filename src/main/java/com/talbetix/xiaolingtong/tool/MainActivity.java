/*
 * Hosts two fragments, home and news, in fl_main, and a third tab that is the in-layout me_page.
 * select shows one page, hides the others and colours the tab labels. One click handler serves
 * both the tabs and the me-page entries, each entry opening its screen. EventBus events retitle
 * the home tab, and permission results are passed on to every fragment. Each resume counts unread
 * notifications again for the notifications entry and opens a copied share link.
 */
package com.talbetix.xiaolingtong.tool;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.activity.AddressListActivity;
import com.talbetix.xiaolingtong.tool.data.activity.AppointActivity;
import com.talbetix.xiaolingtong.tool.data.activity.MyDemandApplyActivity;
import com.talbetix.xiaolingtong.tool.data.activity.NotificationActivity;
import com.talbetix.xiaolingtong.tool.data.activity.SeachMessageAllActivity;
import com.talbetix.xiaolingtong.tool.data.activity.SetIndexActivity;
import com.talbetix.xiaolingtong.tool.data.activity.UserCardActivity;
import com.talbetix.xiaolingtong.tool.data.activity.UserpayNewsActivity;
import com.talbetix.xiaolingtong.tool.data.activity.huanxin.FriendsActivity;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.NotificationsBean;
import com.talbetix.xiaolingtong.tool.data.fragment.HomeFragment;
import com.talbetix.xiaolingtong.tool.data.fragment.NewsTypeFragment;
import com.talbetix.xiaolingtong.tool.data.presenter.NotificationgetAllPresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitActivity;
import com.talbetix.xiaolingtong.tool.section.contact.activity.ContactListActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.UserTask;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen with three tabs: home (demands or people), news, and "me", a list of entries to the
 * user's own screens.
 */
public class MainActivity extends BaseInitActivity implements View.OnClickListener {
    public static final String TAG = "MainActivity";
    /**
     * Order matters: indexes 0 and 1 select mPages[i], and index 2 is the me page.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_news, R.id.tab_me};
    /**
     * Each id here gets this activity as its click listener; an id added here also needs a branch
     * in onClick, or its tap does nothing.
     */
    private static final int[] ENTRIES = {R.id.me_setting, R.id.me_card, R.id.me_appoint, R.id.me_notification,
            R.id.me_paynews, R.id.me_apply, R.id.me_friends, R.id.me_contact_pick, R.id.me_seach_message, R.id.me_address};
    /**
     * Two fragments only; the third tab has no fragment.
     */
    private final Fragment[] mPages = new Fragment[2];

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the manager already holds the fragments under these tags, so they are
        // reused rather than added a second time on top of the old ones.
        mPages[0] = fm.findFragmentByTag("page0");
        mPages[1] = fm.findFragmentByTag("page1");
        // Only the first is checked, because both are added in one transaction and so exist or are
        // missing together.
        if (mPages[0] == null) {
            mPages[0] = new HomeFragment();
            mPages[1] = new NewsTypeFragment();
            // commitNow adds them at once, so select(0) just below can show and hide them.
            fm.beginTransaction().add(R.id.fl_main, mPages[0], "page0").add(R.id.fl_main, mPages[1], "page1").commitNow();
        }
        // Same rule as HomeFragment: demand mode unless "false" was stored.
        String homepage = PreferenceUtil.getString("homepage", "isdemand");
        ((TextView) findViewById(R.id.tab_home)).setText(TextUtils.isEmpty(homepage) || homepage.equals("true") ? "比价" : "找人");
        // Starts on the home tab, including when the activity is recreated.
        select(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tabs and me-page entries share onClick, which tells them apart by view id.
        for (int id : TABS) findViewById(id).setOnClickListener(this);
        for (int id : ENTRIES) findViewById(id).setOnClickListener(this);
    }

    private void select(int index) {
        // Example: select(2) hides both fragments, shows me_page and colours only the third label;
        // select(1) shows the news fragment and hides me_page.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mPages.length; i++) {
            if (i == index) transaction.show(mPages[i]);
            else transaction.hide(mPages[i]);
        }
        // commit is asynchronous, so show and hide take effect after this method, while me_page
        // and the colours change at once.
        transaction.commit();
        findViewById(R.id.me_page).setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) findViewById(TABS[i])).setTextColor(getResources().getColor(i == index ? R.color.main_theme : R.color.txt050));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tab ids are checked first and return, so the chain below only sees me-page ids.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == id) {
                select(i);
                return;
            }
        }
        // Each entry id maps to one screen; an id with no match does nothing.
        if (id == R.id.me_setting) SetIndexActivity.actionStart(mContext);
        else if (id == R.id.me_card) ActivityUtils.skipActivity(mContext, UserCardActivity.class);
        else if (id == R.id.me_appoint) ActivityUtils.skipActivity(mContext, AppointActivity.class);
        else if (id == R.id.me_notification) ActivityUtils.skipActivity(mContext, NotificationActivity.class);
        else if (id == R.id.me_paynews) ActivityUtils.skipActivity(mContext, UserpayNewsActivity.class);
        else if (id == R.id.me_apply) ActivityUtils.skipActivity(mContext, MyDemandApplyActivity.class);
        else if (id == R.id.me_friends) FriendsActivity.actionStart(mContext);
        else if (id == R.id.me_contact_pick) ContactListActivity.actionStart(mContext, "qx");
        else if (id == R.id.me_seach_message) ActivityUtils.skipActivity(mContext, SeachMessageAllActivity.class);
        else if (id == R.id.me_address) ActivityUtils.skipActivity(mContext, AddressListActivity.class);
    }

    /** HomeFragment reports its mode switch; the home tab shows the mode's name. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageText(EventJsonBean bean) {
        // Only events of type homeqiehuan change the label, setting it to the event's message.
        // Delivery is on the main thread, as the subscription asks, so touching the view here is
        // allowed.
        if ("homeqiehuan".equals(bean.getType())) {
            ((TextView) findViewById(R.id.tab_home)).setText(bean.getMessage());
        }
    }

    /**
     * The fragments ask for permissions on this activity, so the answer is passed on to them.
     * Activity results of fragment.startActivityForResult reach the fragment through super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every attached fragment gets every result, whichever one asked, so each must check
        // requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops event delivery before the activity is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Coming to the front: the notifications entry shows how many arrived since the list was last
     * opened, and a demand share link that was copied (ShareDialog's "compare" JSON) opens it.
     */
    @Override
    protected void onResumes() {
        // Passes this screen's TAG to PublicUtils; onPauses makes the matching call with the same
        // TAG.
        PublicUtils.setonResume(mContext, TAG);
        // Asks for the notification list on every resume; the answer arrives in noticecall.
        new NotificationgetAllPresenter(new noticecall()).reqeust(UserTask.Body(UserTask.Getmap()));
        // getText is null when the clipboard is empty or holds no text.
        CharSequence copy = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getText();
        // Only text starting with exactly this JSON prefix, with no leading spaces, opens a
        // screen. The clipboard is not cleared here.
        if (copy != null && copy.toString().startsWith("{\"type\":\"compare\"")) {
            ActivityUtils.setCopyActvity(mContext, copy.toString());
        }
    }

    /**
     * Inner class, so success can reach the activity's views.
     */
    class noticecall implements DataCall<NotificationsBean> {
        @Override
        public void success(NotificationsBean bean) {
            // A non-zero code leaves the label as it was.
            if (bean.getCode() != 0) return;
            // Newest first, as NotificationActivity stores its read marker.
            Collections.reverse(bean.getNotifications());
            // The reversal changed the bean's own list in place, and getNoredmsgnum counts on that
            // order. A count of 3 adds (3) to the label, and 0 shows the plain label.
            int num = PreferenceUtil.getNoredmsgnum(bean);
            ((TextView) findViewById(R.id.me_notification)).setText(num == 0 ? "通知消息" : "通知消息(" + num + ")");
        }

        /**
         * Failure leaves the label unchanged.
         */
        @Override
        public void fail(ApiException e) {
        }
    }

    @Override
    protected void onPauses() {
        // Pairs with setonResume in onResumes under the same TAG.
        PublicUtils.setonPause(mContext, TAG);
    }
}
