/*
 * Runs the news features end to end under Robolectric. Each test logs in through App.login, drives
 * the real screens, and checks the server's state by posting to it directly with post. The shared
 * helpers do three jobs: openNews opens a row of the news tab's first list, scrollPast fakes the
 * article WebView finishing its load and being scrolled (the RenderedWebView shadow gives every
 * page a fixed height), and pay plays a WeChat payment answer into WXPayEntryActivity. The server
 * started by Backend is kept across tests, and each test here logs in with a different phone
 * number.
 */
package com.talbetix.xiaolingtong.tool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talbetix.xiaolingtong.tool.MainActivity;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.DemandDetailActivity;
import com.talbetix.xiaolingtong.tool.data.activity.NewsDetailActivity;
import com.talbetix.xiaolingtong.tool.data.activity.NotificationActivity;
import com.talbetix.xiaolingtong.tool.data.activity.UserpayNewsActivity;
import com.talbetix.xiaolingtong.tool.testutil.App;
import com.talbetix.xiaolingtong.tool.testutil.Backend;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.talbetix.xiaolingtong.tool.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** News jobs: read news, buy paid news, notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewsJobsTest.RenderedWebView.class)
public class NewsJobsTest {

    /**
     * Runs after every test, passed or failed, so that no late response from this test lands in
     * the next one.
     */
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    /** News tab, "推荐" first, its list; a row opens the page and counts the click. */
    @Test
    public void readNews() throws Exception {
        MainActivity main = App.login("13900031001");
        App.click(main, R.id.tab_news);
        // The news tab's fragment is found by its tag "page1". Its news_type RecyclerView holds
        // one view per news type.
        RecyclerView tabs = main.getSupportFragmentManager().findFragmentByTag("page1").getView().findViewById(R.id.news_type);
        // idleUntil returns false after about 10 s instead of throwing, so every wait is wrapped
        // in assertTrue.
        assertTrue(Backend.idleUntil(() -> tabs.getChildCount() == 3));
        assertEquals("推荐", ((TextView) tabs.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        // Index 1 is the free news 1, because the list shows paid news 2 first.
        NewsDetailActivity detail = openNews(main, 1);
        assertEquals("小灵通上线公告", text(detail, R.id.txt_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.click_share).getVisibility());
        // Only the path is checked, because the host and port belong to the running test server.
        assertTrue(shadowOf(web(detail)).getLastLoadedUrl().endsWith("/files/news1.html"));
        // The click is counted asynchronously, so this polls the server's views counter for news 1
        // until it reads 1.
        assertTrue(Backend.idleUntil(() -> views(1) == 1));
        // re-created by the system, the news tab comes back with its lists
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup().visible();
        App.click(again.get(), R.id.tab_news);
        // newsRows returns -1 until the list fragment has a view, so this one wait covers both the
        // fragment being created and its two rows loading.
        assertTrue(Backend.idleUntil(() -> newsRows(again) == 2));
        // recreate destroys the activity and builds a new instance, as a configuration change
        // does. again.get() now returns the new one, which is why the tab is clicked again.
        again.recreate();
        App.click(again.get(), R.id.tab_news);
        assertTrue(Backend.idleUntil(() -> newsRows(again) == 2));
    }

    /** Items in the news tab's first list, or -1 while it isn't there. */
    private static int newsRows(ActivityController<MainActivity> main) {
        // The child fragments of the news tab are the per-type lists, and index 0 is the first
        // type's list.
        List<Fragment> lists = main.get().getSupportFragmentManager().findFragmentByTag("page1").getChildFragmentManager().getFragments();
        // The adapter count is used instead of the child views, so items are counted even before
        // layout.
        return lists.isEmpty() || lists.get(0).getView() == null ? -1
                : ((RecyclerView) lists.get(0).getView().findViewById(R.id.recy_list)).getAdapter().getItemCount();
    }

    /** Past the free part the fee bar shows; WeChat answers "paid"; the paywall lifts; 我的付费 lists it. */
    @Test
    public void buyPaidNews() throws Exception {
        MainActivity main = App.login("13900032001");
        // Index 0 is paid news 2.
        NewsDetailActivity detail = openNews(main, 0);
        // scrollPast asks for 500 px. A result of 300 shows the unpaid page is held above its paid
        // part.
        assertEquals(300, scrollPast(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.click_fee).getVisibility());
        // ERR_OK makes WXPayEntryActivity report the payment as successful.
        pay(detail, BaseResp.ErrCode.ERR_OK);
        assertTrue(App.toast("支付成功"));
        assertEquals(View.GONE, detail.findViewById(R.id.click_fee).getVisibility());
        detail.finish();
        App.click(main, R.id.tab_me);
        App.click(main, R.id.me_paynews);
        UserpayNewsActivity pays = App.next(UserpayNewsActivity.class);
        RecyclerView list = pays.findViewById(R.id.recy_list);
        // Exactly one row is expected: the news just bought.
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 1));
        App.tap(list.getChildAt(0));
        // The title ties the purchased row back to news 2.
        assertEquals("北京装修行业报告", text(App.next(NewsDetailActivity.class), R.id.txt_title));
    }

    /** Two applicants notify the demand's owner; newest first, read marker, row opens the demand, 清空. */
    @Test
    public void notifications() throws Exception {
        MainActivity main = App.login("13900033001");
        Map<String, Object> demand = UserTask.Getmap();
        demand.put("title", "搬家");
        // The demand is published straight to the server, not through the UI, and its id is taken
        // from the response.
        int id = post("/demand/publish", demand).get("id").getAsInt();
        for (String phone : new String[]{"13900033002", "13900033003"}) {
            Map<String, Object> apply = other(phone);
            apply.put("id", id);
            // substring(9) keeps the last two digits of the 11-digit phone number, so the
            // applicants are named "用户02" and "用户03".
            apply.put("name", "用户" + phone.substring(9));
            post("/demand/apply", apply);
        }
        // Pausing and resuming MainActivity lets the label show the two unread notifications.
        App.toFront(main);
        assertTrue(Backend.idleUntil(() -> "通知消息(2)".equals(text(main, R.id.me_notification))));
        App.click(main, R.id.tab_me);
        App.click(main, R.id.me_notification);
        NotificationActivity notes = App.next(NotificationActivity.class);
        RecyclerView list = notes.findViewById(R.id.recy_list);
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 2));
        // The list is newest first, so the second applicant, "用户03", is on top.
        assertEquals("用户03", text(list.getChildAt(0), R.id.name));
        // In the server's array the newest of the two notifications is at index 1. Its id is the
        // value the app must store as the read marker.
        int newest = post("/notification/getall", UserTask.Getmap()).getAsJsonArray("notifications").get(1).getAsJsonObject().get("id").getAsInt();
        // The marker is a string stored in the NOTIFICATION preferences under the key uid +
        // "noredmsgid".
        assertEquals("" + newest, PreferenceUtil.getString(PreferenceUtil.NOTIFICATION, PreferenceUtil.getUid() + "noredmsgid"));
        App.toFront(main);
        assertTrue(Backend.idleUntil(() -> "通知消息".equals(text(main, R.id.me_notification))));
        // Row 1 is the older notification. Both notifications refer to the same demand.
        App.tap(list.getChildAt(1));
        DemandDetailActivity shown = App.next(DemandDetailActivity.class);
        assertTrue(Backend.idleUntil(() -> "标题：搬家".equals(text(shown, R.id.txt_titles))));
        // tv_right is the 清空 action.
        App.click(notes, R.id.tv_right);
        assertTrue(Backend.idleUntil(() -> notes.findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE));
        // After 清空 the server holds no notifications, so clearing deletes them on the server, not
        // only in the list.
        assertEquals(0, post("/notification/getall", UserTask.Getmap()).getAsJsonArray("notifications").size());
    }

    /**
     * A cancelled payment leaves the paywall; paid after reopening, the old order is not reported, and with
     * purchases cached earlier the news stays paid on reopening.
     */
    @Test
    public void paymentFailureThenSuccess() throws Exception {
        MainActivity main = App.login("13900032002");
        // Seeds a cached purchase list that marks only news id 1 as paid. News 2, bought below,
        // must not be treated as paid because of this cache.
        PreferenceUtil.putString("Xiaolingtong", "newspay", "[{\"news\":{\"id\":1}}]");
        NewsDetailActivity detail = openNews(main, 0);
        scrollPast(detail);
        pay(detail, BaseResp.ErrCode.ERR_USER_CANCEL);
        // A cancelled payment shows no success toast.
        assertFalse(App.toast("支付成功"));
        // The page is still held at 300, so the paywall stays.
        assertEquals(300, scrollPast(detail));
        // The server records no purchase for this user.
        assertEquals(0, post("/news/get/purchased", UserTask.Getmap()).getAsJsonArray("news").size());
        detail.finish();
        // Under Robolectric, finish alone does not run onDestroy, so the teardown is called
        // explicitly before the retry opens a new screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail);
        NewsDetailActivity retry = openNews(main, 0);
        scrollPast(retry);
        // The reset makes the count below include only toasts from the retry.
        ShadowToast.reset();
        pay(retry, BaseResp.ErrCode.ERR_OK);
        assertTrue(App.toast("支付成功"));
        // Lets any outstanding answer, including one about the cancelled order, arrive before the
        // toasts are counted.
        Backend.settle();
        // One toast means only the success message was shown.
        assertEquals(1, ShadowToast.shownToastCount()); // no "订单不存在" for the failed order
        retry.finish();
        NewsDetailActivity again = openNews(main, 0);
        // 500 px is reached, so the reopened paid page is no longer held at 300.
        assertEquals(500, scrollPast(again));
        assertEquals(View.GONE, again.findViewById(R.id.click_fee).getVisibility());
    }

    /** The news types fail to load: the toast and the retry that loads them. */
    @Test
    public void newsTypesFailureOffersRetry() throws Exception {
        App.login("13900031002");
        // Port 1: nothing listens there, and no client socket of this machine can take it.
        PublicUtils.API_URL = "http://localhost:1";
        // A fresh MainActivity reads the unreachable API_URL, so its requests for the news types
        // fail.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Fragment types = main.getSupportFragmentManager().findFragmentByTag("page1");
        // click_load is the retry button, shown once the news types have failed to load.
        assertTrue(Backend.idleUntil(() -> types.getView().findViewById(R.id.click_load).getVisibility() == View.VISIBLE));
        // The app shows one toast at a time and the home list's failure may replace this one: retry alone.
        Backend.settle();
        ShadowToast.reset();
        App.click(main, R.id.click_load);
        assertTrue(Backend.idleUntil(() -> ShadowToast.showedToast("获取资讯类型失败！")));
        // Backend.start sets API_URL back to the server's url on every call, so the next retry
        // reaches the server.
        Backend.start();
        App.click(main, R.id.click_load);
        RecyclerView tabs = types.getView().findViewById(R.id.news_type);
        // The adapter can still be null until the first successful load, hence the null check.
        assertTrue(Backend.idleUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 3));
        assertEquals(View.GONE, types.getView().findViewById(R.id.click_load).getVisibility());
    }

    /** Opens the news tab's "推荐" list (paid news 2, then free news 1) and the row at index. */
    private static NewsDetailActivity openNews(MainActivity main, int index) throws Exception {
        App.click(main, R.id.tab_news);
        Fragment types = main.getSupportFragmentManager().findFragmentByTag("page1");
        // Waits for the list fragments to be attached, because they are created only after the
        // news types load.
        assertTrue(Backend.idleUntil(() -> types.getChildFragmentManager().getFragments().size() > 0));
        RecyclerView list = types.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recy_list);
        // Two rows are expected in the first list, which is what makes index 0 and index 1 valid.
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 2));
        App.tap(list.getChildAt(index));
        return App.next(NewsDetailActivity.class);
    }


    /**
     * The WebView is found as child 0 of the lin_web container, not by an id of its own.
     */
    private static WebView web(Activity detail) {
        return (WebView) ((ViewGroup) detail.findViewById(R.id.lin_web)).getChildAt(0);
    }

    /** The page finishes loading and the reader scrolls to half of it; returns where the page stays. */
    private static int scrollPast(Activity detail) {
        WebView web = web(detail);
        // Robolectric renders nothing, so onPageFinished is called by hand with the last loaded
        // URL, as if loading had finished.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Runs the main-looper tasks posted within the next second, such as delayed ones the
        // client scheduled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Asks for 500 px, half of the 1000 px that RenderedWebView reports.
        web.scrollTo(0, 500);
        return web.getScrollY();
    }

    /** Taps the pay button, waits until the order reaches WeChat's SDK, then plays WeChat's answer. */
    private static void pay(Activity detail, int errCode) throws Exception {
        // Clearing the log first means only this payment's "sendReq" line can match the wait
        // below.
        ShadowLog.clear();
        App.click(detail, R.id.click_fee);
        assertTrue(Backend.idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq"))));
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The entry activity is only constructed, not set up, and is given the response directly.
        Robolectric.buildActivity(WXPayEntryActivity.class).get().onResp(resp);
    }

    /** The page's renderer: a loaded news page is 1000 px high. */
    @Implements(WebView.class)
    public static class RenderedWebView extends ShadowWebView {
        @Implementation
        protected int getContentHeight() {
            // A fixed height makes the expected scroll limits exact: 300 of 1000 px while unpaid,
            // 500 once paid.
            return 1000;
        }
    }

    private static String text(Object parent, int id) {
        // Accepts an Activity or a View as the parent. Any other type throws ClassCastException.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Asks /news/get for the list of type 0 and returns the views count of the news with this id,
     * or -1 if it is not in the list.
     */
    private static int views(int id) {
        Map<String, Object> map = UserTask.Getmap();
        map.put("type", 0);
        for (JsonElement e : post("/news/get", map).getAsJsonArray("news"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("views").getAsInt();
        return -1;
    }

    /** Logs another user in on another device; returns the keys its requests carry. */
    private static Map<String, Object> other(String phone) throws IOException {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        post("/account/phone/code", map);
        // The SMS code is read straight from the server, not from a message.
        map.put("code", Backend.start().smsCode(phone));
        JsonObject user = post("/account/login/phone", map);
        // The same map is cleared and refilled, so the returned map holds only _uid and _key.
        map.clear();
        map.put("_uid", user.get("uid").getAsInt());
        map.put("_key", user.get("key").getAsString());
        return map;
    }

    /** Calls the backend stand-in as another client would. */
    private static JsonObject post(String path, Map<String, Object> body) {
        try {
            // Each call builds a new OkHttpClient and sends the body as JSON to the running
            // server's url.
            Request request = new Request.Builder().url(Backend.start().url + path)
                    .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body))).build();
            // execute is synchronous and blocks the test thread. A body that is not a JSON object
            // makes fromJson throw.
            return new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), JsonObject.class);
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so post can be called inside lambdas and from
            // methods that declare no exceptions.
            throw new UncheckedIOException(e);
        }
    }
}
