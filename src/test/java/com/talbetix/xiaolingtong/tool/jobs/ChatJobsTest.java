/*
 * Robolectric tests that drive the app's chat screens end to end. Each test logs in through
 * App.login, moves between screens by clicking views and picking up the next started activity with
 * App.next, waits on asynchronous results with Backend.idleUntil, and then checks row text,
 * toasts, dialogs and started activities. Test data, such as contacts, text messages and custom
 * messages, is put in place through EMClient before the screen that shows it is opened. The
 * helpers chatWith, send, search and the two text overloads are shared by several tests, and
 * Backend.settle runs after every test.
 */
package com.talbetix.xiaolingtong.tool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.talbetix.xiaolingtong.tool.MainActivity;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.CarddetailsActivity;
import com.talbetix.xiaolingtong.tool.data.activity.HomeSeachActivity;
import com.talbetix.xiaolingtong.tool.data.activity.SeachMessageAllActivity;
import com.talbetix.xiaolingtong.tool.data.activity.SeachUserMessageActivity;
import com.talbetix.xiaolingtong.tool.data.activity.UserCardActivity;
import com.talbetix.xiaolingtong.tool.data.activity.UserDetailActivity;
import com.talbetix.xiaolingtong.tool.data.activity.huanxin.FriendsActivity;
import com.talbetix.xiaolingtong.tool.data.activity.huanxin.ReportActivity;
import com.talbetix.xiaolingtong.tool.data.activity.huanxin.ReportContentActivity;
import com.talbetix.xiaolingtong.tool.data.activity.huanxin.ReportUserActivity;
import com.talbetix.xiaolingtong.tool.data.adapter.SelectUrlListAdapter;
import com.talbetix.xiaolingtong.tool.data.bean.EventListBean;
import com.talbetix.xiaolingtong.tool.section.chat.activity.ChatActivity;
import com.talbetix.xiaolingtong.tool.section.contact.activity.AddContactActivity;
import com.talbetix.xiaolingtong.tool.section.contact.activity.ContactListActivity;
import com.talbetix.xiaolingtong.tool.testutil.App;
import com.talbetix.xiaolingtong.tool.testutil.Backend;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Chat jobs: chat, contacts, chat-history search, report a user, another user's profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ChatJobsTest {

    /**
     * JUnit runs this after each test, whether it passed or threw, so Backend.settle is reached
     * even when an assertion fails midway.
     */
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void chatWithAPersonFromTheSearchScreen() throws Exception {
        // Each test logs in with its own phone number; the seven numbers used here are all
        // different.
        MainActivity main = App.login("13900000361");
        App.click(main, R.id.click_more);
        // The more button opens a popup window, so the switch item is found in the application's
        // latest popup content view and not in the activity's own views.
        App.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.click_qiehuan));
        App.click(main, R.id.click_seach);
        HomeSeachActivity search = App.next(HomeSeachActivity.class);
        RecyclerView people = search.findViewById(R.id.recy_list);
        // idleUntil returns whether the condition came true, so the assert fails instead of
        // hanging when no search result ever appears.
        assertTrue(Backend.idleUntil(() -> people.getChildCount() > 0));
        App.tap(people.getChildAt(0).findViewById(R.id.click_msg));
        ChatActivity chat = App.next(ChatActivity.class);
        assertEquals("李工", text(chat, R.id.txt_title));
        App.type(chat, R.id.et_content, "你好，想约个时间");
        App.click(chat, R.id.click_send);
        RecyclerView messages = chat.findViewById(R.id.rv_message);
        // Exactly one row means the list shows only the message just sent.
        assertTrue(Backend.idleUntil(() -> messages.getChildCount() == 1));
        assertEquals("你好，想约个时间", text(messages.getChildAt(0), R.id.txt_content));
    }

    @Test
    public void contactsListFindAndPick() throws Exception {
        MainActivity main = App.login("13900000371");
        // The contact is added straight through the IM SDK before the friends screen opens, so the
        // list below holds exactly this one row.
        EMClient.getInstance().contactManager().addContact("9002", ""); // 9002 accepted on the IM server
        App.click(main, R.id.tab_me);
        App.click(main, R.id.me_friends);
        FriendsActivity friends = App.next(FriendsActivity.class);
        RecyclerView contacts = friends.findViewById(R.id.rv_contact_list);
        assertTrue(Backend.idleUntil(() -> contacts.getChildCount() == 1));
        // Each contact row is itself a TextView, so it is cast directly and no child is looked up.
        assertEquals("9002", ((TextView) contacts.getChildAt(0)).getText().toString());
        App.click(friends, R.id.click_add);
        AddContactActivity add = App.next(AddContactActivity.class);
        App.type(add, R.id.query, "1380000000");
        App.click(add, R.id.tv_search);
        RecyclerView found = add.findViewById(R.id.rv_list);
        assertTrue(Backend.idleUntil(() -> found.getChildCount() >= 2)); // the seed users 9001, 9002 come first
        // The add buttons of the first two result rows: the first is for a user not yet added, the
        // second for 9002, which was added above.
        TextView other = found.getChildAt(0).findViewById(R.id.btn_search_add), mine = found.getChildAt(1).findViewById(R.id.btn_search_add);
        assertEquals("华信科技", text(found.getChildAt(0), R.id.tv_search_name));
        assertTrue(other.isEnabled());
        // 9002 became a contact earlier in this test, so its button reads as already added and is
        // disabled.
        assertEquals("已添加", mine.getText().toString());
        assertFalse(mine.isEnabled());
        // Picking several contacts posts them as one event.
        EMClient.getInstance().contactManager().addContact("9001", "");
        App.click(main, R.id.me_contact_pick);
        ContactListActivity picker = App.next(ContactListActivity.class);
        RecyclerView rows = picker.findViewById(R.id.rv_contact_list);
        assertTrue(Backend.idleUntil(() -> rows.getChildCount() == 2));
        App.tap(rows.getChildAt(0));
        App.tap(rows.getChildAt(1));
        // The commit label counts the selected rows, so two taps give the count 2.
        assertEquals("完成(2)", text(picker, R.id.click_commit));
        Picked picked = new Picked();
        // The subscriber is registered only around the commit click, so the check depends on the
        // event reaching Picked before the click returns.
        EventBus.getDefault().register(picked);
        App.click(picker, R.id.click_commit);
        EventBus.getDefault().unregister(picked);
        // The expected JSON fixes both the type "qx" and the order of the ids, so a change in the
        // order of the posted list fails this test.
        assertEquals("{\"type\":\"qx\",\"list\":[\"9002\",\"9001\"]}", new Gson().toJson(picked.event));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void searchChatHistory() throws Exception {
        MainActivity main = App.login("13900000381");
        // Two messages to 9002 and one to 9001 contain the term searched below; the fourth
        // contains it nowhere.
        for (String[] m : new String[][]{{"9002", "报价多少"}, {"9002", "报价含税吗"}, {"9001", "报价单发我"}, {"9001", "明天见"}}) {
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(m[1], m[0]));
        }
        send("news", "values", "{\"title\":"); // a news item that can't be read matches nothing
        App.click(main, R.id.tab_me);
        App.click(main, R.id.me_seach_message);
        SeachMessageAllActivity all = App.next(SeachMessageAllActivity.class);
        // A term found in no message makes the empty-result text visible.
        search(all, "没有的词");
        assertEquals(View.VISIBLE, all.findViewById(R.id.txt_nodata).getVisibility());
        search(all, "报价");
        RecyclerView hits = all.findViewById(R.id.recy_list);
        assertEquals(View.GONE, all.findViewById(R.id.txt_nodata).getVisibility());
        // The two hits in the 9002 conversation are shown as one row with a count, while the
        // single hit for 9001 shows the message text in the third row.
        assertEquals("2条相关的聊天记录", text(hits.getChildAt(0), R.id.content));
        assertEquals(View.GONE, hits.getChildAt(1).getVisibility());
        assertEquals("报价单发我", text(hits.getChildAt(2), R.id.content));
        // Both terms are kept as history chips; a chip searches again.
        android.view.ViewGroup chips = all.findViewById(R.id.seach_result);
        // One chip for each term searched so far: the word with no match and the term with
        // matches.
        assertEquals(2, chips.getChildCount());
        App.tap(hits.getChildAt(0));
        SeachUserMessageActivity one = App.next(SeachUserMessageActivity.class);
        // The grouped row opens a per-user search list that holds that user's two matching
        // messages.
        assertEquals(2, ((RecyclerView) one.findViewById(R.id.recy_list)).getAdapter().getItemCount());
        App.tap(hits.getChildAt(2));
        // A row with a single hit opens the chat itself, titled with the peer's id.
        assertEquals("9001", text(App.next(ChatActivity.class), R.id.txt_title));
    }

    @Test
    public void reportAUserWithAnImage() throws Exception {
        ChatActivity chat = chatWith(App.login("13900000391"), "9002");
        App.click(chat, R.id.click_report);
        ReportActivity report = App.next(ReportActivity.class);
        // The buttons chosen on the two report screens decide the reason that the last screen
        // shows as its title.
        App.click(report, R.id.click_nr);
        ReportContentActivity content = App.next(ReportContentActivity.class);
        App.click(content, R.id.click_sq);
        ReportUserActivity user = App.next(ReportUserActivity.class);
        assertEquals("发布色情信息", text(user, R.id.txt_title));
        RecyclerView images = user.findViewById(R.id.recy_image);
        // Tapping the first empty tile and then App.pickPicture supplies the picture for that
        // tile.
        App.tap(images.getChildAt(0).findViewById(R.id.menu_url));
        App.pickPicture("proof.jpg");
        // a long press asks to delete the picture; letting go then opens no viewer over that question
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame lays the picture out
        View tile = images.getChildAt(0).findViewById(R.id.menu_url);
        // Clearing the queue means the null peek below sees only activities started by the touch
        // sequence that follows.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        long down = SystemClock.uptimeMillis();
        // The down event at (1,1) uses the same time for downTime and eventTime, and the up event
        // later reuses that downTime so both belong to one gesture.
        tile.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The looper is moved 100 ms past the long-press timeout, so the long press fires before
        // the finger is lifted.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        tile.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
        // The delete question is showing, and no activity was started by the release.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        App.type(user, R.id.edit_content, "发不当图片");
        // The image goes up but the report fails; the retry sends the uploaded image as it is.
        PublicUtils.API_URL = "http://localhost:1";
        App.click(user, R.id.click_report);
        assertTrue(App.toast("举报失败"));
        // After the failed attempt the adapter's first entry already holds the uploaded file's
        // address, with "/files/" in its path.
        String uploaded = ((SelectUrlListAdapter) images.getAdapter()).getData().get(0);
        assertTrue(uploaded.contains("/files/"));
        // Backend.start is called before the second attempt, which is expected to succeed.
        Backend.start();
        App.click(user, R.id.click_report);
        assertTrue(App.toast("举报成功"));
        // The entry equals the one saved after the failure, so the retry did not replace the
        // uploaded address.
        assertEquals(uploaded, ((SelectUrlListAdapter) images.getAdapter()).getData().get(0));
        assertTrue(user.isFinishing());
    }

    @Test
    public void anotherUsersProfile() throws Exception {
        ChatActivity chat = chatWith(App.login("13900000401"), "9002");
        App.click(chat, R.id.click_detail);
        UserDetailActivity detail = App.next(UserDetailActivity.class);
        // The profile loads asynchronously, so the name is polled before the fields filled with it
        // are read.
        assertTrue(Backend.idleUntil(() -> "李工".equals(text(detail, R.id.txt_name))));
        assertEquals("晓灵通号：9002", text(detail, R.id.txt_code));
        assertEquals("粉丝：0", text(detail, R.id.txt_fans));
        assertEquals("该用户还未设置个性签名哦！", text(detail, R.id.txt_qm));
        // The address is only checked to be non-empty, so its exact value does not matter to this
        // test.
        assertTrue(Backend.idleUntil(() -> !text(detail, R.id.txt_address).isEmpty()));
    }

    /** Each custom event gets its row; a card row opens my card or the other's card details; a news row that can't be read shows no title. */
    @Test
    public void rowForEachCustomEvent() throws Exception {
        MainActivity main = App.login("13900000362");
        String me = EMClient.getInstance().getCurrentUser();
        // The two appoint messages differ only in cancel, "0" or "1", which selects the started
        // text or the cancelled text in rows 0 and 1.
        send("appoint", "id", "7", "cancel", "0");
        send("appoint", "id", "7", "cancel", "1");
        send("businessCard", "uid", me, "name", "我的名片");
        send("businessCard", "uid", "9002", "name", "李工");
        send("unknown");
        send("news", "values", "{\"title\":\"行业周报\"}");
        // The JSON value is cut off, so that row is expected to show an empty title.
        send("news", "values", "{\"title\":");
        RecyclerView rows = chatWith(main, "9002").findViewById(R.id.rv_message);
        // Seven sends give seven rows, checked by position in the order they were sent.
        assertTrue(Backend.idleUntil(() -> rows.getChildCount() == 7));
        assertEquals("我发起了一条预约", text(rows.getChildAt(0), R.id.txt_content));
        assertEquals("我取消了一条预约", text(rows.getChildAt(1), R.id.txt_content));
        assertEquals("我的名片", text(rows.getChildAt(2), R.id.txt_name));
        assertEquals("[暂不支持的消息]", text(rows.getChildAt(4), R.id.txt_content));
        assertEquals("行业周报", text(rows.getChildAt(5), R.id.title));
        assertEquals("", text(rows.getChildAt(6), R.id.title));
        // The card with the current user's uid opens UserCardActivity, while 9002's card in the
        // next row opens CarddetailsActivity.
        App.tap(rows.getChildAt(2));
        App.next(UserCardActivity.class);
        App.tap(rows.getChildAt(3));
        App.next(CarddetailsActivity.class);
    }

    @Test
    public void reportWithoutDescriptionSaysSo() throws Exception {
        App.click(chatWith(App.login("13900000392"), "9002"), R.id.click_report);
        // The report is sent with no description typed in.
        App.click(App.next(ReportActivity.class), R.id.click_zp);
        ReportUserActivity user = App.next(ReportUserActivity.class);
        App.click(user, R.id.click_report);
        assertTrue(App.toast("请简单描述举报内容"));
        // The activity stays open, so the user can still add a description.
        assertFalse(user.isFinishing());
    }

    public static class Picked {
        EventListBean event;

        @Subscribe
        public void on(EventListBean event) {
            // Each delivery overwrites the field, so only the last posted event is kept.
            this.event = event;
        }
    }

    /** Opens the chat with uid from the contacts list (uid is made a contact first). */
    private static ChatActivity chatWith(MainActivity main, String uid) throws Exception {
        // The first row is tapped afterwards, so the chat opens with uid only when uid is listed
        // first; each caller here logs in fresh and adds just this one contact.
        EMClient.getInstance().contactManager().addContact(uid, "");
        App.click(main, R.id.tab_me);
        App.click(main, R.id.me_friends);
        RecyclerView contacts = App.next(FriendsActivity.class).findViewById(R.id.rv_contact_list);
        assertTrue(Backend.idleUntil(() -> contacts.getChildCount() > 0));
        App.tap(contacts.getChildAt(0));
        return App.next(ChatActivity.class);
    }

    /** Sends a custom message to 9002 as the app's screens build them. */
    private static void send(String event, String... params) {
        // The params are read as key, value pairs: ("id","7","cancel","0") gives {id=7, cancel=0},
        // no params give an empty map, and an odd count throws when params[i + 1] runs past the
        // end.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        EMCustomMessageBody body = new EMCustomMessageBody(event);
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) map.put(params[i], params[i + 1]);
        body.setParams(map);
        message.setBody(body);
        // Every custom message goes to 9002, so rows for all of them appear in the chat with 9002.
        message.setTo("9002");
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private static void search(SeachMessageAllActivity all, String text) {
        App.search(all, text);
        // Running the main looper until it is idle lets the search results and the chips update
        // before the caller's assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // The view is cast to TextView, so an id that names any other kind of view throws
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        // This works like the Activity overload but searches only below one view, such as a single
        // RecyclerView row.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
