package com.talbetix.xiaolingtong.tool.testutil;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cmcy.medialib.utils.MediaSelector;
import com.talbetix.xiaolingtong.tool.MainActivity;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.talbetix.xiaolingtong.tool.data.presenter.DemandpublishPresenter;
import com.talbetix.xiaolingtong.tool.section.login.activity.LoginActivity;
import com.talbetix.xiaolingtong.tool.server.BackendServer;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.talbetix.xiaolingtong.tool.utils.UserTask;

import androidx.test.platform.app.InstrumentationRegistry;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** Drives the app as a user does: logs in through the login screen and follows the screens it opens. */
public final class App {
    private App() {
    }

    /** Logs in with phone + SMS code on the real login pages; returns the MainActivity that opens. */
    public static MainActivity login(String phone) throws Exception {
        BackendServer server = Backend.start();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        click(login, R.id.click_code);
        Backend.idleUntil(() -> login.findViewById(R.id.et_code) != null);
        type(login, R.id.et_code, server.smsCode(phone));
        click(login, R.id.click_login);
        return next(MainActivity.class);
    }

    /** The screen goes to the back and comes to the front again, as when the user returns to it. */
    public static void toFront(Activity activity) {
        ReflectionHelpers.setStaticField(ActivityUtils.class, "lastClickTime", 0L);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** In the photo picker the app has just opened, picks a real picture (a small JPEG named name). */
    public static void pickPicture(String name) throws Exception {
        Activity pick = next(MediaSelector.PickActivity.class);
        File jpg = new File(pick.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpg)));
    }

    /** Waits for the next screen the app starts, checks its class and brings it up. */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        Backend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but " + intent.getComponent().getClassName() + " started");
        }
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    /** A tap at a person's pace: the screens' 500 ms double-tap guard (ActivityUtils) lets it through. */
    public static void tap(View view) {
        ReflectionHelpers.setStaticField(ActivityUtils.class, "lastClickTime", 0L);
        // ButterKnife's guard is re-armed by a main-looper post that a failed earlier test may have left unrun.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Types text into the screen's search box and presses the keyboard's search key. */
    public static void search(Activity activity, String text) {
        type(activity, R.id.content_seach, text);
        ReflectionHelpers.setStaticField(ActivityUtils.class, "lastClickTime", 0L);
        ((EditText) activity.findViewById(R.id.content_seach)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text. */
    public static boolean toast(String text) throws InterruptedException {
        return Backend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The logged-in user publishes a demand through the app's presenter; returns its id. */
    public static int publishDemand(String title, int type, int price, String password, int city) throws Exception {
        Map<String, Object> map = UserTask.Getmap();
        map.put("city", city);
        map.put("latitude", city == 500243 ? 29.29 : 39.91);
        map.put("longitude", city == 500243 ? 108.17 : 116.4);
        map.put("type", type);
        map.put("password", password);
        map.put("location", "某地");
        map.put("title", title);
        map.put("publisher", "发布者");
        map.put("content", "内容");
        map.put("keyword", "设计|装修");
        map.put("price", price);
        map.put("unit", "次");
        map.put("name", "联系人");
        map.put("phone", "13000000000");
        map.put("end_time", System.currentTimeMillis() / 1000 + 86400L * 30);
        final int[] id = {0};
        new DemandpublishPresenter(new DataCall<DemandBean.ItemsBean>() {
            public void success(DemandBean.ItemsBean data) {
                id[0] = data.getId();
            }

            public void fail(ApiException e) {
            }
        }).reqeust(UserTask.Body(map));
        assertTrue(Backend.idleUntil(() -> id[0] != 0));
        return id[0];
    }
}
