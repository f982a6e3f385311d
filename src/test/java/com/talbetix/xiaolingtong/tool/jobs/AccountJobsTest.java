/*
 * Drives the settings, account, profile and address screens end to end under Robolectric, as a
 * user would. Each test logs in with App.login or a simulated WeChat answer, moves between screens
 * with App.click and App.next, and checks toasts, dialog text, fields stored in UserTask and which
 * activity starts next. Tests that read server state, such as SMS codes, start the backend with
 * Backend.start(), and the @After hook calls Backend.settle() after every test. Waits on
 * asynchronous replies go through Backend.idleUntil with a condition. The private helpers at the
 * bottom hold the shared steps: reaching settings or the profile, finding the newest window with
 * top(), filling the address form and laying out the address list so its rows exist.
 */
package com.talbetix.xiaolingtong.tool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.hyphenate.chat.EMClient;
import com.talbetix.xiaolingtong.tool.MainActivity;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.common.utils.PreferenceManager;
import com.talbetix.xiaolingtong.tool.data.activity.AboutUsActivity;
import com.talbetix.xiaolingtong.tool.data.activity.AccountRemoveActivity;
import com.talbetix.xiaolingtong.tool.data.activity.AddressEditActivity;
import com.talbetix.xiaolingtong.tool.data.activity.AddressListActivity;
import com.talbetix.xiaolingtong.tool.data.activity.PhoneUpdateActivity;
import com.talbetix.xiaolingtong.tool.data.activity.SetIndexActivity;
import com.talbetix.xiaolingtong.tool.data.activity.UserDataActivity;
import com.talbetix.xiaolingtong.tool.data.activity.WebviewActivity;
import com.talbetix.xiaolingtong.tool.data.activity.huanxin.FriendsActivity;
import com.talbetix.xiaolingtong.tool.section.login.activity.LoginActivity;
import com.talbetix.xiaolingtong.tool.section.login.activity.SplashActivity;
import com.talbetix.xiaolingtong.tool.server.BackendServer;
import com.talbetix.xiaolingtong.tool.testutil.App;
import com.talbetix.xiaolingtong.tool.testutil.Backend;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.UserTask;
import com.talbetix.xiaolingtong.tool.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Jobs of settings and the account, and the shipping addresses. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit runs this after each test, pass or fail, so a test that stops early still hands a
     * settled backend to the next one.
     */
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void logOut() throws Exception {
        MainActivity main = App.login("13913000001");
        SetIndexActivity set = settings(main);
        App.click(set, R.id.btn_logout);
        App.next(LoginActivity.class);
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        // After logout UserTask reports the text "null" for the uid, not a null reference or an
        // empty string, so the check compares with that string.
        assertEquals("null", UserTask.getInstance().getName("uid"));
        // Both the main screen and settings close, so no screen of the old session stays behind
        // the login screen.
        assertTrue(main.isFinishing() && set.isFinishing());
    }

    @Test
    public void deleteAccountUnlessAnEnterpriseIsOpen() throws Exception {
        Backend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        weChatLogin(login, "wx13913000002");
        SetIndexActivity set = settings(App.next(MainActivity.class));
        App.click(set, R.id.lin_close);
        // idleUntil keeps running queued work until the dialog over settings shows this exact
        // message, and gives false if it never does.
        assertTrue(Backend.idleUntil(() -> says("注销账号将清除该账号下所有的数据且不可恢复，确定要注销该账号吗？")));
        top().findViewById(R.id.btn_ok).performClick();
        // Confirming sends the removal request, and the toast says it went for review, so the
        // account is only pending removal, as the next login shows.
        assertTrue(App.toast("提交成功，正在审核中！"));
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(login);
        // Logging in again while the removal is pending opens the removal screen.
        weChatLogin(App.next(LoginActivity.class), "wx13913000002");
        App.next(AccountRemoveActivity.class);
        // This account still has an open enterprise, so its removal is refused with a notice
        // instead of the confirmation.
        SetIndexActivity boss = settings(App.login("13800000001"));
        App.click(boss, R.id.lin_close);
        assertTrue(Backend.idleUntil(() -> says("您还有企业（商家）未注销，请先注销企业（商家）")));
        top().findViewById(R.id.btn_ok).performClick();
        // Idling the main looper lets anything posted by the OK tap run. No activity start is then
        // recorded and settings stays open, so the refusal leads nowhere.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(boss.isFinishing());
    }

    @Test
    public void cancelPendingRemovalOrLogOut() throws Exception {
        // Each call uses its own phone number and so its own account and device id. Here the
        // cancel button on the removal screen logs out to the login screen and clears the uid.
        App.click(pendingRemovalAtStart("13913000003"), R.id.click_cancel);
        App.next(LoginActivity.class);
        assertEquals("null", UserTask.getInstance().getName("uid"));
        // The other button goes on to the main screen. A fresh start from SplashActivity then
        // reaches the main screen again instead of the removal screen.
        App.click(pendingRemovalAtStart("13913000013"), R.id.click_destroy);
        App.next(MainActivity.class);
        Robolectric.buildActivity(SplashActivity.class).setup();
        App.next(MainActivity.class);
    }

    @Test
    public void changePhoneNumber() throws Exception {
        // The backend is started so the test can read the SMS code it issued, through
        // server.smsCode.
        BackendServer server = Backend.start();
        App.click(settings(App.login("13913000004")), R.id.lin_phone);
        PhoneUpdateActivity phone = App.next(PhoneUpdateActivity.class);
        // The screen first shows the number now bound; update_phone is tapped before the new
        // number is typed.
        assertEquals("绑定的手机号：13913000004", text(phone, R.id.txt_phone));
        App.click(phone, R.id.update_phone);
        App.type(phone, R.id.ed_phone, "13913000014");
        App.click(phone, R.id.click_code);
        // While the countdown runs, the code button's label ends with the seconds unit and it
        // takes no taps, so a second code cannot be asked for yet.
        assertTrue(Backend.idleUntil(() -> text(phone, R.id.click_code).endsWith("秒")));
        assertFalse(phone.findViewById(R.id.click_code).isClickable());
        App.toFront(phone); // the countdown runs on while the user is away
        // Sixty seconds of looper time run the countdown out: afterwards the button takes taps
        // again and offers a new request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(phone.findViewById(R.id.click_code).isClickable());
        assertEquals("重新获取", text(phone, R.id.click_code));
        App.type(phone, R.id.ed_code, server.smsCode("13913000014"));
        // Binding with the code just sent changes the number, and the app then sends the user back
        // to the login screen.
        App.click(phone, R.id.click_bind);
        assertTrue(App.toast("修改成功，需重新登录"));
        App.next(LoginActivity.class);
    }

    @Test
    public void bindPhoneAndItsChecks() throws Exception {
        BackendServer server = Backend.start();
        // This account logs in only with a WeChat code, so it starts with no phone bound.
        weChatLogin(Robolectric.buildActivity(LoginActivity.class).setup().get(), "wx13913000005");
        MainActivity main = App.next(MainActivity.class);
        // The login reply is stored asynchronously, so the test waits until UserTask shows the
        // WeChat id bound and the phone field empty.
        assertTrue(Backend.idleUntil(() -> UserTask.getInstance().getName("bound_wx").equals("wx13913000005")
                && UserTask.getInstance().getName("bound_phone").isEmpty()));
        App.click(settings(main), R.id.lin_phone);
        PhoneUpdateActivity phone = App.next(PhoneUpdateActivity.class);
        // With no phone bound, the entry section is visible at once, unlike changePhoneNumber,
        // where update_phone must be tapped first.
        assertEquals(View.VISIBLE, phone.findViewById(R.id.lin_update).getVisibility());
        App.click(phone, R.id.click_code);
        assertTrue(App.toast("手机号不能为空"));
        App.type(phone, R.id.ed_phone, "13913000015");
        App.click(phone, R.id.click_code);
        assertTrue(Backend.idleUntil(() -> text(phone, R.id.click_code).endsWith("秒")));
        // A wrong code is refused with a toast. The code from server.smsCode then binds the
        // number, and the screen shows it.
        App.type(phone, R.id.ed_code, "000000");
        App.click(phone, R.id.click_bind);
        assertTrue(App.toast("验证码错误"));
        App.type(phone, R.id.ed_code, server.smsCode("13913000015"));
        App.click(phone, R.id.click_bind);
        assertTrue(App.toast("绑定成功"));
        assertEquals("绑定的手机号：13913000015", text(phone, R.id.txt_phone));
    }

    @Test
    public void bindWeChat() throws Exception {
        SetIndexActivity set = settings(App.login("13913000006"));
        App.click(set, R.id.lin_wx);
        // Robolectric has no WeChat app installed, so confirming the dialog ends at the install
        // prompt. The flag and WeChat's answer are then supplied by the test.
        top().findViewById(R.id.btn_ok).performClick();
        assertTrue(App.toast("请先安装应用"));
        // With WeChat installed the button stores this flag before asking WeChat.
        PreferenceUtil.putString("Xiaolingtong", "Loginwx", "Bindwx");
        // Delivered to WXEntryActivity with the Bindwx flag, the code binds WeChat to the
        // logged-in account instead of logging in.
        weChatAnswers(set, "wx13913000006");
        assertTrue(App.toast("绑定成功"));
        assertEquals("wx13913000006", UserTask.getInstance().getName("bound_wx"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runner draws
    public void editProfile() throws Exception {
        // profile() has already waited for the loaded nick, so each edit below replaces a known
        // value.
        UserDataActivity user = profile("13913000007");
        nick(user, "老张");
        assertTrue(Backend.idleUntil(() -> text(user, R.id.usernick).equals("老张")));
        gender(user, "男");
        assertTrue(Backend.idleUntil(() -> text(user, R.id.usersex).equals("男")));
        App.click(user, R.id.lin_year);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so updateDate(1990, 4, 7) is the seventh of May 1990
        // and shows as 1990-05-07.
        date.updateDate(1990, 4, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.idleUntil(() -> text(user, R.id.useryear).equals("1990-05-07")));
        App.click(user, R.id.lin_userbrief);
        // The brief is typed into the newest window, the edit dialog, and sent with its commit
        // button.
        type(top(), R.id.et_content, "诚信经营");
        top().findViewById(R.id.click_commit).performClick();
        assertTrue(Backend.idleUntil(() -> text(user, R.id.userbrief).equals("诚信经营")));
        App.click(user, R.id.lin_head);
        // After head.jpg is picked, the stored avatar becomes a URL containing /files/ once the
        // upload's reply arrives.
        App.pickPicture("head.jpg");
        assertTrue(Backend.idleUntil(() -> String.valueOf(PreferenceManager.getInstance().getCurrentUserAvatar()).contains("/files/")));
        // Another user who adds this one as a contact sees the nick (the picker's system intent is done with).
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The first user's chat id is read here, before the second login replaces the current
        // user.
        String zhang = EMClient.getInstance().getCurrentUser();
        MainActivity other = App.login("13913000017");
        // The second user adds the first as a contact through the chat client directly, not
        // through a screen.
        EMClient.getInstance().contactManager().addContact(zhang, "");
        App.click(other, R.id.tab_me);
        App.click(other, R.id.me_friends);
        RecyclerView contacts = App.next(FriendsActivity.class).findViewById(R.id.rv_contact_list);
        // The friends list fills asynchronously. Its single row is itself a TextView and shows the
        // nick set above, not the chat id.
        assertTrue(Backend.idleUntil(() -> contacts.getChildCount() == 1));
        assertEquals("老张", ((TextView) contacts.getChildAt(0)).getText().toString());
    }

    /** Edits sent while the profile failed to load, the second before the first one's reply: each shows. */
    @Test
    public void profileEditsWithoutProfileAndOverlapping() throws Exception {
        SetIndexActivity set = settings(App.login("13913000018"));
        // Pointing the API at port 1 on localhost makes the profile load that UserDataActivity
        // starts fail, so the edits below run with no profile loaded.
        PublicUtils.API_URL = "http://localhost:1";
        App.click(set, R.id.item_user);
        UserDataActivity user = App.next(UserDataActivity.class);
        // settle() and then start() bring the backend up for the edits, which must now succeed.
        Backend.settle();
        Backend.start();
        App.click(user, R.id.lin_year);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so this shows as 1991-01-02.
        date.updateDate(1991, 0, 2);
        App.click(user, R.id.lin_userbrief);
        type(top(), R.id.et_content, "童叟无欺");
        // The brief is committed first. The date is confirmed right after, while the brief's
        // request is still waiting for its reply.
        top().findViewById(R.id.click_commit).performClick();
        date.onClick(date, DialogInterface.BUTTON_POSITIVE); // at once, as the button's posted click would
        // Both values must show, so one reply arriving later does not undo the other edit.
        assertTrue(Backend.idleUntil(() -> text(user, R.id.userbrief).equals("童叟无欺") && text(user, R.id.useryear).equals("1991-01-02")));
    }

    @Test
    public void profileRules() throws Exception {
        UserDataActivity user = profile("13913000008");
        // A nick of one space counts as empty and is refused with a toast.
        nick(user, " ");
        assertTrue(App.toast("请输入昵称"));
        gender(user, "女");
        assertTrue(Backend.idleUntil(() -> text(user, R.id.usersex).equals("女")));
        // Once set, the gender cannot be changed: a second tap only shows a toast.
        App.click(user, R.id.lin_sex);
        assertTrue(App.toast("性别已设置不能再次更改！"));
    }

    @Test
    public void clearCache() throws Exception {
        MainActivity main = App.login("13913000009");
        // 5000 zero bytes are written into the cache directory, giving settings a size to report.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "big.bin"))) {
            out.write(new byte[5000]);
        }
        SetIndexActivity set = settings(main);
        // The size label reflects those 5000 bytes: its text starts with 5.
        assertTrue(text(set, R.id.usercache).startsWith("5"));
        App.click(set, R.id.lin_cache);
        // Clearing replaces the size with the cleared label and deletes the file itself.
        assertEquals("已清除", text(set, R.id.usercache));
        assertFalse(new File(main.getCacheDir(), "big.bin").exists());
    }

    @Test
    public void aboutTheApp() throws Exception {
        SetIndexActivity set = settings(App.login("13913000010"));
        App.click(set, R.id.click_aboutus);
        AboutUsActivity about = App.next(AboutUsActivity.class);
        assertEquals("当前版本v1.0", text(about, R.id.version_code));
        Backend.settle();
        App.click(about, R.id.version_update);
        // With the backend answering, the update check reports that this version is the latest.
        assertTrue(App.toast("已是最新版本"));
        App.click(about, R.id.click_privacy);
        // Each legal page opens WebviewActivity with a title extra naming it, "private" or "user".
        assertEquals("private", App.next(WebviewActivity.class).getIntent().getStringExtra("title"));
        App.click(about, R.id.click_user);
        assertEquals("user", App.next(WebviewActivity.class).getIntent().getStringExtra("title"));
        App.click(about, R.id.click_about_us);
        // The test waits until no view with the click_about_us id is left on the about screen.
        assertTrue(Backend.idleUntil(() -> about.findViewById(R.id.click_about_us) == null));
        // a check that failed is told, and a tap after it does not claim the latest version
        PublicUtils.API_URL = "http://localhost:1";
        // A second about screen opened from settings runs its check against the unreachable API
        // and toasts the failure on its own.
        App.click(set, R.id.click_aboutus);
        AboutUsActivity failed = App.next(AboutUsActivity.class);
        assertTrue(App.toast("检查更新失败"));
        // Recorded toasts are cleared, so the next assertion can pass only on a toast shown by the
        // tap below.
        ShadowToast.reset();
        App.click(failed, R.id.version_update);
        assertTrue(App.toast("检查更新失败"));
    }

    @Test
    public void manageAddresses() throws Exception {
        MainActivity main = App.login("13913000011");
        // The address list is reached from the main screen through the Me tab, then its address
        // entry.
        App.click(main, R.id.tab_me);
        App.click(main, R.id.me_address);
        AddressListActivity list = App.next(AddressListActivity.class);
        // Two addresses with the same phone and detail but different names are each saved from a
        // new edit screen; fill() picks the first region each time.
        for (String name : new String[]{"张三", "李四"}) {
            App.click(list, R.id.click_add);
            AddressEditActivity edit = App.next(AddressEditActivity.class);
            fill(edit, name, "13913000111", "解放路1号");
            App.click(edit, R.id.save_address);
            assertTrue(App.toast("保存成功"));
        }
        // The list reloads asynchronously until both rows are there.
        assertTrue(Backend.idleUntil(() -> rows(list) == 2));
        View second = row(list, 1);
        // The switch is marked pressed, as a real touch leaves it, before the click that makes the
        // second address the default.
        second.findViewById(R.id.switch_default).setPressed(true);
        second.findViewById(R.id.switch_default).performClick();
        // Rows are looked up again after each wait, since a reload may bind new row views.
        assertTrue(Backend.idleUntil(() -> ((Switch) row(list, 1).findViewById(R.id.switch_default)).isChecked()));
        row(list, 1).findViewById(R.id.click_edit).performClick();
        AddressEditActivity edit = App.next(AddressEditActivity.class);
        // Only the name is retyped before saving.
        App.type(edit, R.id.edit_name, "李四光");
        App.click(edit, R.id.save_address);
        assertTrue(Backend.idleUntil(() -> rows(list) == 2 && name(list, 1).equals("李四光")));
        // Deleting the first row asks for confirmation in a dialog. After OK one row is left, and
        // it is the edited address.
        row(list, 0).findViewById(R.id.click_delete).performClick();
        top().findViewById(R.id.btn_ok).performClick();
        assertTrue(App.toast("删除成功"));
        assertTrue(Backend.idleUntil(() -> rows(list) == 1));
        assertEquals("李四光", name(list, 0));
    }

    @Test
    public void addressFormChecks() throws Exception {
        MainActivity main = App.login("13913000012");
        App.click(main, R.id.tab_me);
        App.click(main, R.id.me_address);
        App.click(App.next(AddressListActivity.class), R.id.click_add);
        AddressEditActivity edit = App.next(AddressEditActivity.class);
        // Each case holds a name, a phone and the toast expected. The cases run in the order the
        // form checks its fields: empty name, empty phone, a 12-digit phone, then a valid 11-digit
        // phone with no region chosen.
        String[][] cases = {{"", "", "收件人姓名不能为空"}, {"王五", "", "联系方式不能为空"},
                {"王五", "139130001234", "联系方式错误"}, {"王五", "13913000123", "请选择地区"}};
        for (String[] c : cases) {
            App.type(edit, R.id.edit_name, c[0]);
            App.type(edit, R.id.edit_phone, c[1]);
            App.click(edit, R.id.save_address);
            // The expected text doubles as the assertion message, so a failure names its case.
            assertTrue(c[2], App.toast(c[2]));
        }
        // With the region picked and a detail of one space, the detail counts as empty. The screen
        // stays open because nothing was saved.
        fill(edit, "王五", "13913000123", " ");
        App.click(edit, R.id.save_address);
        assertTrue(App.toast("详细地址不能为空"));
        assertFalse(edit.isFinishing());
    }

    // ---- steps ----

    private static SetIndexActivity settings(MainActivity main) throws Exception {
        // From the main screen: the Me tab, then the settings entry.
        App.click(main, R.id.tab_me);
        App.click(main, R.id.me_setting);
        return App.next(SetIndexActivity.class);
    }

    /**
     * Logs in as phone and opens the profile from settings. It then waits until the nick field
     * shows the loaded nick, which for these accounts starts with 用户.
     */
    private static UserDataActivity profile(String phone) throws Exception {
        App.click(settings(App.login(phone)), R.id.item_user);
        UserDataActivity user = App.next(UserDataActivity.class);
        assertTrue(Backend.idleUntil(() -> text(user, R.id.usernick).startsWith("用户")));
        return user;
    }

    private static void nick(UserDataActivity user, String nick) {
        App.click(user, R.id.lin_nickname);
        // The nick dialog is the newest window; its field is filled and its OK sent.
        type(top(), R.id.ed_content, nick);
        top().findViewById(R.id.btn_ok).performClick();
    }

    /** Picks the gender in the sheet and confirms the once-only notice. */
    private static void gender(UserDataActivity user, String gender) {
        App.click(user, R.id.lin_sex);
        // The option is found by its shown text. The newest window after that is the once-only
        // notice, whose OK confirms.
        clickText(top(), gender);
        top().findViewById(R.id.btn_ok).performClick();
    }

    /** Removal asked for elsewhere while logged in here, then the next start of the app (device-id login). */
    private static AccountRemoveActivity pendingRemovalAtStart(String phone) throws Exception {
        // The device id is built from the phone, so each account gets its own and the start-up
        // login by device id finds this one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device" + phone);
        // Preferences record the privacy consent, as they would be for a user who has agreed
        // before.
        PreferenceUtil.putString("loginprivate", "private", "同意");
        App.login(phone).finish();
        // The removal is requested straight over HTTP, with the logged-in user's UserTask map as
        // the JSON body, and must get status 200.
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.start().url + "/account/remove").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(new Gson().toJson(UserTask.Getmap()).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        // A new start through SplashActivity lands on the removal screen for this account.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return App.next(AccountRemoveActivity.class);
    }

    /** The login screen's WeChat button (with WeChat installed it stores this flag), then WeChat's answer. */
    private static void weChatLogin(LoginActivity login, String code) {
        // The value Loginwx makes WXEntryActivity treat the code as a login; bindWeChat stores
        // Bindwx instead.
        PreferenceUtil.putString("Xiaolingtong", "Loginwx", "Loginwx");
        weChatAnswers(login, code);
    }

    /** WeChat's auth answer, sent as WeChat sends it (the SDK's channel) to the app's WXEntryActivity. */
    private static void weChatAnswers(Activity from, String code) {
        // The auth response carries only the code and is written into a Bundle with the SDK's own
        // serialisation.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // The SDK's channel addresses the answer to WXEntryActivity in this app's package and
        // starts it.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = answer;
        MMessageActV2.send(from, args);
        // Under Robolectric the start is only recorded, so the recorded intent is taken back and
        // the activity is built from it by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Adds the SDK's message token extra to the intent before WXEntryActivity reads it.
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    /** Region from the picker (first province, city, district), then name, phone and detail. */
    private static void fill(AddressEditActivity edit, String name, String phone, String detail) {
        App.type(edit, R.id.edit_name, name);
        App.type(edit, R.id.edit_phone, phone);
        App.click(edit, R.id.txt_dq);
        // Province, city and district are picked in turn from the newest window, taking the first
        // row of each list. The main looper idles after each pick, so work it posts runs before
        // the next list is read.
        for (int list : new int[]{R.id.province_list, R.id.city_list, R.id.district_list}) {
            ((ViewGroup) top().findViewById(list)).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        App.type(edit, R.id.edit_address, detail);
    }

    private static int rows(AddressListActivity list) {
        // Counts adapter items, so no rows need to be laid out.
        return ((RecyclerView) list.findViewById(R.id.address_list)).getAdapter().getItemCount();
    }

    private static View row(AddressListActivity list, int i) {
        RecyclerView rv = list.findViewById(R.id.address_list);
        // Robolectric does not lay out views by itself. Measuring and laying the list out at 1080
        // by 1920 makes the layout manager create row views, and findViewByPosition returns null
        // for a position that got none.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    private static String name(AddressListActivity list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.txt_name)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The newest window: a dialog, a popup or a dialog fragment over the screen. */
    private static View top() {
        // WindowManagerGlobal keeps root views in the order they were added, so the last name
        // belongs to the most recent window.
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        return g.getRootView(names[names.length - 1]);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static boolean says(String message) {
        // The newest window may lack an alert message view, as when no dialog is up yet. That
        // gives false, so idleUntil keeps waiting.
        TextView t = top().findViewById(R.id.alert_message);
        return t != null && message.equals(t.getText().toString());
    }

    private static void clickText(View root, String text) {
        // Searches the view tree depth first; every TextView showing exactly this text is handled,
        // not just the first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // Labels are often not clickable themselves, so the click goes to the nearest
            // clickable ancestor.
            View v = root;
            while (!v.isClickable()) v = (View) v.getParent();
            v.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
