/*
 * Robolectric tests that drive the app's people, merchant and business-card screens end to end
 * against a local backend, through the App and Backend test helpers. Each test logs in its own
 * account, moves between screens by clicking views, and waits for asynchronous results with
 * Backend.idleUntil; settle runs after every test. toPeople must run before openEmployee and
 * openCard, which reach people from the home page, while clickRow lays out a list and taps the row
 * showing a given text. WeChat sharing is captured by the WeChatApp shadow, which records every
 * sendReq in a static list that share clears and then reads. Card edits are observed through the
 * Updates EventBus subscriber that updates() registers.
 */
package com.talbetix.xiaolingtong.tool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.CaptureActivity2;
import com.talbetix.xiaolingtong.tool.MainActivity;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.CardListActivity;
import com.talbetix.xiaolingtong.tool.data.activity.CarddetailsActivity;
import com.talbetix.xiaolingtong.tool.data.activity.CityActivity;
import com.talbetix.xiaolingtong.tool.data.activity.DemandDetailActivity;
import com.talbetix.xiaolingtong.tool.data.activity.EmployeeDetailsActivity;
import com.talbetix.xiaolingtong.tool.data.activity.HomeSeachActivity;
import com.talbetix.xiaolingtong.tool.data.activity.NewsDetailActivity;
import com.talbetix.xiaolingtong.tool.data.activity.ScanResultActivity;
import com.talbetix.xiaolingtong.tool.data.activity.SearchResultActivity;
import com.talbetix.xiaolingtong.tool.data.activity.UserCardActivity;
import com.talbetix.xiaolingtong.tool.data.activity.UserCardSetActivity;
import com.talbetix.xiaolingtong.tool.data.bean.EmployeeBean;
import com.talbetix.xiaolingtong.tool.data.bean.EventJsonBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserinfoBean;
import com.talbetix.xiaolingtong.tool.section.chat.activity.ChatActivity;
import com.talbetix.xiaolingtong.tool.server.BackendServer;
import com.talbetix.xiaolingtong.tool.testutil.App;
import com.talbetix.xiaolingtong.tool.testutil.Backend;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Card jobs: people and merchants, likes, business cards, sharing, scanning a code. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    /**
     * JUnit runs this after every test, passed or failed, so Backend.settle always gets to run
     * before the next test starts.
     */
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void viewPersonAndContactThem() throws Exception {
        // The rule keyed 9002 is switched on before the screen opens and switched off once the
        // appoint button has shown, so only the screen's loading sees it.
        BackendServer server = Backend.start();
        server.openRule(9002, true);
        EmployeeDetailsActivity e = openEmployee(App.login("13900002201"), "李工");
        assertEquals("李工", text(e, R.id.name));
        assertEquals(View.VISIBLE, e.findViewById(R.id.click_like).getVisibility());
        // The appoint button appears only after an asynchronous load, so it is polled rather than
        // asserted at once, unlike the like button.
        assertTrue(Backend.idleUntil(() -> e.findViewById(R.id.click_appoint).getVisibility() == View.VISIBLE));
        server.openRule(9002, false);
        App.click(e, R.id.click_msg);
        App.next(ChatActivity.class);
        // The permission is granted before the click so that the click is expected to start an
        // activity directly, and its tel: URI is read from the application's queue of started
        // activities.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        App.click(e, R.id.click_phone);
        assertEquals("tel:13800000002", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /** An employee routed to the enterprise: no likes, chat with the creator; without a number, no call. */
    @Test
    public void employeeOfTheEnterpriseAndWithoutNumber() throws Exception {
        MainActivity main = App.login("13900002202");
        EmployeeDetailsActivity e = openEmployee(main, "张师傅");
        assertEquals(View.GONE, e.findViewById(R.id.click_like).getVisibility());
        App.click(e, R.id.click_msg);
        assertEquals("9001", App.next(ChatActivity.class).getIntent().getStringExtra("conversationId"));
        // This bean has a name and a creator but no phone number, and it is opened through
        // actionStart, without going through any list.
        EmployeeBean bean = new EmployeeBean();
        bean.setName("无号员工");
        bean.setCreator(9001);
        EmployeeDetailsActivity.actionStart(main, bean, "no");
        EmployeeDetailsActivity none = App.next(EmployeeDetailsActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        App.click(none, R.id.click_phone);
        assertEquals("商家暂未设置联系方式", ShadowToast.getTextOfLatestToast());
        // After the toast, no activity may have been queued at all, so no dial intent was sent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void likePersonBothWays() throws Exception {
        EmployeeDetailsActivity e = openEmployee(App.login("13900002301"), "李工");
        RecyclerView fans = e.findViewById(R.id.recy_list);
        // The adapter is set asynchronously, so waiting for it here keeps the getItemCount calls
        // below from hitting null.
        assertTrue(Backend.idleUntil(() -> fans.getAdapter() != null));
        App.click(e, R.id.click_like);
        // The first click likes, which shows the count text and adds one fan row. The second click
        // unlikes, which empties the list and clears the text to an empty string.
        assertTrue(Backend.idleUntil(() -> text(e, R.id.click_like).contains("有1人觉得他很靠谱")));
        assertEquals(1, fans.getAdapter().getItemCount());
        App.click(e, R.id.click_like);
        assertTrue(Backend.idleUntil(() -> fans.getAdapter().getItemCount() == 0));
        assertEquals("", text(e, R.id.click_like));
    }

    @Test
    public void collectCardAndEmployeeFolderFollows() throws Exception {
        MainActivity main = App.login("13900002401");
        EmployeeDetailsActivity e = openEmployee(main, "李工");
        App.click(e, R.id.click_collect);
        // collected checks the drawable on the button, not its text, so the wait ends only once
        // the icon has switched.
        assertTrue(Backend.idleUntil(() -> collected(e)));
        CardListActivity folder = openFolder(main);
        // Both page lists are fetched once and kept, so later assertions show that the open folder
        // refreshes itself when a collect changes elsewhere.
        RecyclerView enterprise = pageList(folder, 0), personal = pageList(folder, 1);
        assertEquals(1, enterprise.getAdapter().getItemCount());
        App.click(e, R.id.click_collect);
        assertTrue(Backend.idleUntil(() -> enterprise.getAdapter().getItemCount() == 0 && !collected(e)));
        // This goes back to the home tab first, because openCard searches from the home page.
        App.click(main, R.id.tab_home);
        CarddetailsActivity card = openCard(main, "王经理");
        assertTrue(Backend.idleUntil(() -> "保存至名片夹".equals(text(card, R.id.click_save))));
        App.click(card, R.id.click_save);
        assertTrue(Backend.idleUntil(() -> "取消收藏名片夹".equals(text(card, R.id.click_save))));
        assertEquals(1, personal.getAdapter().getItemCount());
        App.click(card, R.id.click_save);
        assertTrue(Backend.idleUntil(() -> "保存至名片夹".equals(text(card, R.id.click_save))));
        assertEquals(0, personal.getAdapter().getItemCount());
    }

    /** The card's collect button follows the server's state, and a refused request leaves it as it was. */
    @Test
    public void collectToggleFollowsServer() throws Exception {
        MainActivity main = App.login("13900002402");
        CarddetailsActivity card = openCard(main, "王经理");
        assertTrue(Backend.idleUntil(() -> "保存至名片夹".equals(text(card, R.id.click_save))));
        App.click(card, R.id.click_save);
        assertTrue(Backend.idleUntil(() -> "取消收藏名片夹".equals(text(card, R.id.click_save))));
        App.click(main, R.id.tab_home);
        CarddetailsActivity again = openCard(main, "王经理");
        assertTrue(Backend.idleUntil(() -> "取消收藏名片夹".equals(text(again, R.id.click_save))));
        App.click(again, R.id.click_save);
        assertTrue(Backend.idleUntil(() -> "保存至名片夹".equals(text(again, R.id.click_save))));
        // This uid is unknown to the server, so saving is refused with the server's toast and the
        // button text must stay on its unsaved label.
        ActivityUtils.skipActivity(main, CarddetailsActivity.class, 424242, "list", "{\"uid\":424242,\"name\":\"无此人\"}");
        CarddetailsActivity gone = App.next(CarddetailsActivity.class);
        App.click(gone, R.id.click_save);
        assertTrue(App.toast("账号不存在"));
        assertEquals("保存至名片夹", text(gone, R.id.click_save));
    }

    @Test
    public void browseCardFolder() throws Exception {
        MainActivity main = App.login("13900002501");
        CarddetailsActivity card = openCard(main, "王经理");
        assertTrue(Backend.idleUntil(() -> "保存至名片夹".equals(text(card, R.id.click_save))));
        App.click(card, R.id.click_save);
        EmployeeDetailsActivity e = openEmployee(main, "李工");
        App.click(e, R.id.click_collect);
        assertTrue(Backend.idleUntil(() -> collected(e) && "取消收藏名片夹".equals(text(card, R.id.click_save))));
        CardListActivity folder = openFolder(main);
        clickRow(pageList(folder, 0), "李工");
        assertEquals("李工", text(App.next(EmployeeDetailsActivity.class), R.id.name));
        clickRow(pageList(folder, 1), "王经理");
        assertEquals("王经理的名片", text(App.next(CarddetailsActivity.class), R.id.txt_title));
        // re-created by the system, the personal page still holds the cards
        ActivityController<CardListActivity> again = Robolectric.buildActivity(CardListActivity.class, folder.getIntent()).setup().visible();
        pageList(again.get(), 1);
        again.recreate();
        clickRow(pageList(again.get(), 1), "王经理");
        assertEquals("王经理的名片", text(App.next(CarddetailsActivity.class), R.id.txt_title));
    }

    @Test
    public void viewMyCard() throws Exception {
        MainActivity main = App.login("13900002601");
        App.click(main, R.id.tab_me);
        App.click(main, R.id.me_card);
        UserCardActivity card = App.next(UserCardActivity.class);
        // A fresh account has no card, so the no-card layout shows and the card layout stays gone.
        assertTrue(Backend.idleUntil(() -> card.findViewById(R.id.lin_nocard).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, card.findViewById(R.id.lin_card).getVisibility());
        // A profile whose card fields were never set (absent, so null) edits and saves them.
        PreferenceUtil.setUserinfo(new Gson().fromJson("{\"code\":0,\"user\":{}}", UserinfoBean.class));
        App.click(card, R.id.click_add_card);
        UserCardSetActivity form = App.next(UserCardSetActivity.class);
        // The subscriber is registered before saving, so each field the server accepts is counted.
        List<String> sent = updates();
        fill(form, "赵六", "设计师", "六合公司", "010-66668888", "zl@example.com", "北京市朝阳区");
        assertEquals(View.VISIBLE, form.findViewById(R.id.click_save).getVisibility());
        App.click(form, R.id.click_save);
        // Six fields filled means six accepted updates. The save button hides again once the form
        // matches what was saved.
        assertTrue(Backend.idleUntil(() -> sent.size() == 6 && form.findViewById(R.id.click_save).getVisibility() == View.GONE));
    }

    @Test
    public void editMyCard() throws Exception {
        MainActivity main = App.login("13900002701");
        App.click(main, R.id.tab_me);
        App.click(main, R.id.me_card);
        UserCardActivity card = App.next(UserCardActivity.class);
        assertTrue(Backend.idleUntil(() -> card.findViewById(R.id.lin_nocard).getVisibility() == View.VISIBLE));
        App.click(card, R.id.click_add_card);
        UserCardSetActivity form = App.next(UserCardSetActivity.class);
        // The save button stays hidden until some field differs from the saved card.
        assertEquals(View.GONE, form.findViewById(R.id.click_save).getVisibility());
        fill(form, "赵六", "设计师", "六合公司", "010-66668888", "zl@example.com", "北京市朝阳区");
        assertEquals(View.VISIBLE, form.findViewById(R.id.click_save).getVisibility());
        List<String> sent = updates();
        App.click(form, R.id.click_save);
        assertTrue(Backend.idleUntil(() -> sent.size() == 6 && form.findViewById(R.id.click_save).getVisibility() == View.GONE));
        assertEquals("赵六", text(card, R.id.txt_name));
        assertEquals(View.VISIBLE, card.findViewById(R.id.lin_card).getVisibility());
        // Only the changed field goes out.
        App.type(form, R.id.ed_job, "总设计师");
        App.click(form, R.id.click_save);
        assertTrue(Backend.idleUntil(() -> sent.size() == 7));
        // The sleep and the second idle give any late extra update time to arrive, so the count
        // check that follows proves that no more than the changed field went out.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, sent.size());
        assertEquals("总设计师", text(card, R.id.txt_job));
        // The card screen calls the number just saved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        App.click(card, R.id.click_phone);
        assertEquals("tel:010-66668888", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // A new photo alone shows 保存, and saving uploads it and sets it as the card's head.
        App.click(form, R.id.user_head);
        App.pickPicture("card.jpg");
        assertEquals(View.VISIBLE, form.findViewById(R.id.click_save).getVisibility());
        App.click(form, R.id.click_save);
        assertTrue(Backend.idleUntil(() -> sent.size() == 8 && sent.get(7).contains("/files/")));
        // A keyword's text alone shows 保存.
        assertTrue(Backend.idleUntil(() -> form.findViewById(R.id.click_save).getVisibility() == View.GONE));
        App.click(form, R.id.click_ketword);
        RecyclerView keywords = form.findViewById(R.id.recy_keyword);
        // The list is measured and laid out so the RecyclerView creates child views, which lets
        // the new keyword row be found as child 0.
        keywords.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        keywords.layout(0, 0, 1080, 4000);
        ((TextView) keywords.getChildAt(0).findViewById(R.id.ed_name)).setText("装修");
        assertEquals(View.VISIBLE, form.findViewById(R.id.click_save).getVisibility());
    }

    @Test
    public void cardFormSaysEachEmptyField() throws Exception {
        MainActivity main = App.login("13900002702");
        App.click(main, R.id.tab_me);
        App.click(main, R.id.me_card);
        App.click(App.next(UserCardActivity.class), R.id.click_add_card);
        UserCardSetActivity form = App.next(UserCardSetActivity.class);
        String[] values = {"赵六", "设计师", "六合公司", "13900002702", "zl@example.com", "北京市朝阳区"};
        String[] says = {"请填写姓名", "请填写职务", "请填写公司", "请填写电话", "请填写邮箱", "请填写地址"};
        List<String> sent = updates();
        // Each pass blanks one field with a single space and fills the other five. Matching the
        // per-field toast shows that a whitespace-only value counts as empty and that the fields
        // are checked in form order.
        for (int i = 0; i < 6; i++) {
            String[] v = values.clone();
            v[i] = " ";
            fill(form, v);
            App.click(form, R.id.click_save);
            assertEquals(says[i], ShadowToast.getTextOfLatestToast());
        }
        // Six clicks add six keyword rows. The seventh is refused with a toast, and the row count
        // stays at 6.
        for (int i = 0; i < 6; i++) App.click(form, R.id.click_ketword);
        App.click(form, R.id.click_ketword);
        assertEquals("用户关键词最多设置六个", ShadowToast.getTextOfLatestToast());
        assertEquals(6, ((RecyclerView) form.findViewById(R.id.recy_keyword)).getAdapter().getItemCount());
        // No invalid save and no keyword click may send anything to the server.
        assertEquals(0, sent.size());
    }

    /**
     * Native graphics makes Bitmap compress and decode work on real pixels, so thumbnail sizes can
     * be checked. The Config installs WeChatApp and instruments WXAPIFactory so its static factory
     * can be shadowed.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = WeChatApp.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi.WXAPIFactory")
    public void shareToWeChat() throws Exception {
        MainActivity main = App.login("13900003401");
        App.click(main, R.id.tab_news);
        Fragment types = main.getSupportFragmentManager().findFragmentByTag("page1");
        assertTrue(Backend.idleUntil(() -> types.getChildFragmentManager().getFragments().size() > 0));
        // The news tab hosts the article lists as child fragments, and the first of them holds the
        // seeded article.
        clickRow(types.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recy_list), "小灵通上线公告");
        NewsDetailActivity news = App.next(NewsDetailActivity.class);
        // sharing to friends in the main app, which isn't installed here, says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        App.click(news, R.id.click_share);
        popup(R.id.click_hy);
        assertTrue(App.toast("未安装该应用"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        App.click(news, R.id.click_share);
        // Without the WeChat package installed, WeChatApp passes through to the real SDK, and the
        // app reports that WeChat is missing.
        popup(R.id.click_wx);
        assertTrue(App.toast("您还没有安装微信"));
        // From here on, createWXAPI returns the recording proxy, so share() can capture the
        // request.
        installWeChat();
        WXMediaMessage sent = share(news, R.id.click_share);
        assertEquals("小灵通上线公告", sent.title);
        assertTrue(((WXWebpageObject) sent.mediaObject).webpageUrl.endsWith("/files/news1.html"));

        App.publishDemand("共享的需求", 0, 100, "", 500000); // Chongqing, shown until a city is picked
        App.click(main, R.id.tab_home);
        App.click(main, R.id.click_seach);
        HomeSeachActivity search = App.next(HomeSeachActivity.class);
        App.search(search, "共享的需求");
        clickRow(App.next(SearchResultActivity.class).findViewById(R.id.recy_list), "共享的需求");
        sent = share(App.next(DemandDetailActivity.class), R.id.click_share);
        String link = ((WXWebpageObject) sent.mediaObject).webpageUrl;
        // A shared demand link embeds JSON whose type is compare.
        assertTrue(link.contains("\"type\":\"compare\""));
        // The link's JSON, copied by whoever got it, opens the demand when the app comes to the front; other text doesn't.
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text after "q=" is the JSON payload, which is what a recipient would copy.
        clipboard.setText(link.substring(link.indexOf("q=") + 2));
        App.toFront(main);
        DemandDetailActivity shared = App.next(DemandDetailActivity.class);
        assertTrue(Backend.idleUntil(() -> "标题：共享的需求".equals(text(shared, R.id.txt_titles))));
        // Plain text opens nothing and is left on the clipboard as it was.
        clipboard.setText("你好");
        App.toFront(main);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals("你好", clipboard.getText().toString());
        String json = link.substring(link.indexOf("q=") + 2);
        // Dropping the last character breaks the JSON, so nothing opens and the app clears the
        // clipboard.
        clipboard.setText(json.substring(0, json.length() - 1)); // cut short: opens nothing, and is cleared
        App.toFront(main);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(TextUtils.isEmpty(clipboard.getText()));

        App.click(main, R.id.tab_me);
        App.click(main, R.id.me_card);
        UserCardActivity card = App.next(UserCardActivity.class);
        // The share is only made after loading, since the card must be loaded before it can be
        // shared.
        assertTrue(Backend.idleUntil(() -> card.findViewById(R.id.lin_nocard).isShown())); // loaded: sharable
        sent = share(card, R.id.click_share);
        // A card is shared as a mini-program whose path carries the current user's uid, and its
        // thumbnail decodes to 300 by 240.
        assertEquals("/pages/profile/card/card?uid=" + PreferenceUtil.getUid(), ((WXMiniProgramObject) sent.mediaObject).path);
        Bitmap thumb = BitmapFactory.decodeByteArray(sent.thumbData, 0, sent.thumbData.length);
        assertEquals(300, thumb.getWidth());
        assertEquals(240, thumb.getHeight());

        // a demand whose picture is already thumb-sized (150×150) is shared with it
        BackendServer server = Backend.start();
        // This encodes a 150 by 150 PNG to serve as the demand's picture.
        ByteArrayOutputStream square = new ByteArrayOutputStream();
        Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, square);
        int id = App.publishDemand("方图需求", 0, 100, "", 500000);
        // The server's private files and demands maps are edited through reflection while holding
        // the server's monitor, so the change is made under the same lock that any synchronized
        // server code takes.
        synchronized (server) {
            ReflectionHelpers.<Map<String, byte[]>>getField(server, "files").put("square.png", square.toByteArray());
            ReflectionHelpers.<Map<Integer, JsonObject>>getField(server, "demands").get(id).addProperty("head", server.url + "/files/square.png");
        }
        App.click(main, R.id.tab_home);
        App.click(main, R.id.click_seach);
        App.search(App.next(HomeSeachActivity.class), "方图需求");
        clickRow(App.next(SearchResultActivity.class).findViewById(R.id.recy_list), "方图需求");
        sent = share(App.next(DemandDetailActivity.class), R.id.click_share);
        // A picture that is already 150 wide is sent at that width, not rescaled to the card's
        // 300.
        assertEquals(150, BitmapFactory.decodeByteArray(sent.thumbData, 0, sent.thumbData.length).getWidth());
    }

    @Test
    public void scanConfirmsWebLogin() throws Exception {
        BackendServer server = Backend.start();
        // The scanned code is "weblogin|" followed by a login token that the server has just
        // issued, which shows the window-login layout.
        ScanResultActivity result = scan(App.login("13900003501"), "weblogin|" + server.webLogin());
        assertEquals(View.VISIBLE, result.findViewById(R.id.lin_window_login_layout).getVisibility());
        App.click(result, R.id.click_windows_login);
        assertTrue(App.toast("登录成功"));
        assertTrue(result.isFinishing());
    }

    @Test
    public void scanResultBranches() throws Exception {
        MainActivity main = App.login("13900003502");
        // A random UUID is unknown to the server, so confirming fails with the server's message
        // and the screen stays open.
        ScanResultActivity stale = scan(main, "weblogin|" + UUID.randomUUID());
        App.click(stale, R.id.click_windows_login);
        assertTrue(App.toast("uuid不存在或已过期，需要刷新页面"));
        assertFalse(stale.isFinishing());
        // Any other text is shown as scanned content, with the login layout hidden.
        ScanResultActivity other = scan(main, "https://example.com/x?id=1");
        assertEquals("https://example.com/x?id=1", text(other, R.id.content));
        assertEquals(View.GONE, other.findViewById(R.id.lin_window_login_layout).getVisibility());
    }

    /** 扫一扫 in the home menu; the scanner stand-in reads code and hands it back. */
    private static ScanResultActivity scan(MainActivity main, String code) throws Exception {
        // The camera permission is granted before the menu opens, so the scanner screen is
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        App.click(main, R.id.click_more);
        popup(R.id.click_sys);
        CaptureActivity2 scanner = App.next(CaptureActivity2.class);
        // The scanner's root layout holds a text field at index 0 and a confirm view at index 1;
        // the code is typed into the field and the confirm view is clicked.
        ViewGroup box = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) box.getChildAt(0)).setText(code);
        box.getChildAt(1).performClick();
        // The scanner's result is delivered back to main by hand, keyed by the intent that started
        // the scanner, which in turn opens the result screen.
        shadowOf(main).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return App.next(ScanResultActivity.class);
    }

    private static void popup(int id) {
        // This taps a view in the most recently shown popup window, such as a menu or the share
        // sheet.
        App.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    /** WeChat on the device: the package is installed (its signature is WeChat's, which this stand-in skips checking). */
    private static void installWeChat() {
        // A PackageInfo with just the package name is enough, because createWXAPI below only
        // checks that the lookup succeeds.
        PackageInfo p = new PackageInfo();
        p.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /**
     * Stands in for the WeChat app on the device: with com.tencent.mm installed, the IWXAPI the app creates
     * reports WeChat as installed and takes each request that would go to WeChat; without it the real SDK answers.
     */
    @Implements(WXAPIFactory.class)
    public static class WeChatApp {
        /**
         * Requests may arrive on another thread, so every access synchronizes on the list itself.
         * share() clears it before each use.
         */
        static final List<BaseReq> SENT = new ArrayList<>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            try {
                // The package lookup decides the branch: a missing package throws
                // NameNotFoundException and falls through to the real factory.
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            } catch (PackageManager.NameNotFoundException e) {
                // Shadow.directlyOn calls WXAPIFactory's own createWXAPI, bypassing this shadow.
                return Shadow.directlyOn(WXAPIFactory.class, "createWXAPI", ReflectionHelpers.ClassParameter.from(Context.class, context),
                        ReflectionHelpers.ClassParameter.from(String.class, appId));
            }
            // The returned proxy answers every interface method: sendReq is recorded, boolean
            // methods return true, int methods return 0, and all others return null.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, m, args) -> {
                if (m.getName().equals("sendReq")) {
                    synchronized (SENT) {
                        SENT.add((BaseReq) args[0]);
                    }
                }
                return m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? 0 : null;
            });
        }
    }

    /** Shares through the sheet's WeChat button; returns the message the OpenSDK checked and would send. */
    private static WXMediaMessage share(Activity screen, int button) throws Exception {
        // The list is cleared first, so get(0) below is this share's request and not one left over
        // from an earlier share.
        synchronized (WeChatApp.SENT) {
            WeChatApp.SENT.clear();
        }
        App.click(screen, button);
        popup(R.id.click_wx);
        assertTrue(Backend.idleUntil(() -> {
            synchronized (WeChatApp.SENT) {
                return !WeChatApp.SENT.isEmpty();
            }
        }));
        // The request must be a SendMessageToWX.Req that passes the SDK's own checkArgs and
        // targets the chat-session scene before its message is returned.
        SendMessageToWX.Req req = (SendMessageToWX.Req) WeChatApp.SENT.get(0);
        assertTrue(req.checkArgs());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        return req.message;
    }

    private static EmployeeDetailsActivity openEmployee(MainActivity main, String name) throws Exception {
        // toPeople runs first, so the employee list is visible before its rows are searched.
        toPeople(main);
        clickRow(main.findViewById(R.id.employee_list), name);
        return App.next(EmployeeDetailsActivity.class);
    }

    /** Picks the located city (the seed's people are in Beijing; Chongqing shows until one is picked), then people mode. */
    private static void toPeople(MainActivity main) throws Exception {
        // This only acts when the employee list is hidden: it picks the located city, then
        // switches mode from the more menu. On a second call the list is already visible and
        // nothing happens.
        if (main.findViewById(R.id.employee_list).getVisibility() != View.VISIBLE) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            App.click(main, R.id.txt_location);
            CityActivity city = App.next(CityActivity.class);
            // This waits until the city screen has resolved the location to Beijing before tapping
            // it.
            assertTrue(Backend.idleUntil(() -> text(city, R.id.txt_location).contains("北京市")));
            App.click(city, R.id.txt_location);
            App.click(main, R.id.click_more);
            popup(R.id.click_qiehuan);
        }
    }

    private static boolean collected(EmployeeDetailsActivity e) {
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 1 is
        // the top icon. The button counts as collected when that icon was created from the
        // collected mipmap.
        return shadowOf(((TextView) e.findViewById(R.id.click_collect)).getCompoundDrawables()[1]).getCreatedFromResId() == R.mipmap.icon_employee_collects;
    }

    /** Home search (people mode) for a name, then its card. */
    private static CarddetailsActivity openCard(MainActivity main, String name) throws Exception {
        toPeople(main);
        App.click(main, R.id.click_seach);
        HomeSeachActivity search = App.next(HomeSeachActivity.class);
        App.search(search, name);
        // Here the row's click_open_card child is tapped, not the row itself, to open the card and
        // not the profile.
        clickRow(search.findViewById(R.id.user_recy), name, R.id.click_open_card);
        return App.next(CarddetailsActivity.class);
    }

    private static void fill(UserCardSetActivity form, String... v) {
        // Values map to ids by position. Passing fewer than six values throws
        // ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.ed_name, R.id.ed_job, R.id.ed_company, R.id.ed_phone, R.id.ed_email, R.id.ed_address};
        for (int i = 0; i < ids.length; i++) App.type(form, ids[i], v[i]);
    }

    /** The card fields the server accepted, as UserCardSetActivity reports each one. */
    public static class Updates {
        /**
         * This list is filled on the thread that EventBus posts on, and it is read by the test's
         * polling.
         */
        final List<String> sent = new ArrayList<>();

        @Subscribe
        public void on(EventJsonBean e) {
            // Only events typed usercardupdate are kept, each one's message being what the form
            // reported for one accepted field.
            if ("usercardupdate".equals(e.getType())) sent.add(e.getMessage());
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test gets an empty list.
     */
    private final Updates updates = new Updates();

    /**
     * EventBus rejects registering the same subscriber twice, so a test calls this at most once.
     */
    private List<String> updates() {
        EventBus.getDefault().register(updates);
        return updates.sent;
    }

    private static CardListActivity openFolder(MainActivity main) throws Exception {
        App.click(main, R.id.tab_me);
        App.click(main, R.id.me_card);
        UserCardActivity card = App.next(UserCardActivity.class);
        App.click(card, R.id.tv_right);
        return App.next(CardListActivity.class);
    }

    /** The list of the card folder's page (0 enterprise, 1 personal) once it has loaded. */
    private static RecyclerView pageList(CardListActivity folder, int page) throws Exception {
        // The tab is clicked first so the pager creates and shows that page's fragment.
        App.click(folder, page == 0 ? R.id.employee_card : R.id.user_card);
        // The pager keeps its pages' views; find the page's fragment list by its adapter type.
        final RecyclerView[] found = new RecyclerView[1];
        // Fragments are indexed by page. The assignment inside the lambda keeps the last list
        // found, and the wait ends once that list has an adapter.
        Backend.idleUntil(() -> (found[0] = list(folder.getSupportFragmentManager().getFragments().get(page).getView())) != null
                && found[0].getAdapter() != null);
        return found[0];
    }

    private static RecyclerView list(View page) {
        // A fragment's view is null until it is created, so returning null lets the polling keep
        // waiting instead of throwing.
        return page == null ? null : page.findViewById(R.id.recy_list);
    }

    static void clickRow(RecyclerView list, String text) throws Exception {
        clickRow(list, text, View.NO_ID);
    }

    /** Waits until a row of list shows text, then clicks that row's view id (the row itself for NO_ID). */
    static void clickRow(RecyclerView list, String text, int id) throws Exception {
        final View[] row = new View[1];
        // The failure message records the item count, the child count and visibility, to show
        // whether the data or the layout was missing.
        assertTrue("no row " + text + " " + list.getAdapter().getItemCount() + " " + list.getChildCount() + " " + list.isShown(), Backend.idleUntil(() -> {
            // The list is measured and laid out again on every poll at 1080 by 4000, so rows bound
            // since the last poll become child views that can be searched.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            // Every child is checked, so if several rows contain the text, the last one wins.
            for (int i = 0; i < list.getChildCount(); i++) if (has(list.getChildAt(i), text)) row[0] = list.getChildAt(i);
            return row[0] != null;
        }));
        // With NO_ID the row itself is tapped; otherwise the given child view inside it is tapped.
        App.tap(id == View.NO_ID ? row[0] : row[0].findViewById(id));
    }


    private static boolean has(View v, String text) {
        // This is a substring match, searched depth-first through nested groups. A view that is
        // neither a TextView nor a ViewGroup never matches.
        if (v instanceof TextView) return ((TextView) v).getText().toString().contains(text);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static String text(Activity a, int id) {
        // The id must name a TextView on that activity; any other view fails the cast.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
