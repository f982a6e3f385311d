/*
 * Tests the start of the app under Robolectric: SplashActivity's privacy dialog and update check,
 * session restore on a known device, and phone and SMS-code login on LoginActivity. Tests talk to
 * the shared BackendServer through the Backend and App helpers. They seed preferences, such as the
 * stored privacy consent, to skip steps, and they check which screen App.next sees started.
 */
package com.talbetix.xiaolingtong.tool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.talbetix.xiaolingtong.tool.MainActivity;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.dialog.AppUpdateDialog;
import com.talbetix.xiaolingtong.tool.section.login.activity.LoginActivity;
import com.talbetix.xiaolingtong.tool.section.login.activity.SplashActivity;
import com.talbetix.xiaolingtong.tool.server.BackendServer;
import com.talbetix.xiaolingtong.tool.testutil.App;
import com.talbetix.xiaolingtong.tool.testutil.Backend;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;

/** Jobs of the start: privacy consent, update check, session restore, log in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void privacyConsentOnFirstStart() throws Exception {
        Backend.start();
        // No consent is stored yet, so the privacy dialog shows.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back must not dismiss the dialog. Only an explicit choice closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.click_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Cancelling stored nothing, so a second start shows the dialog again.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.click_sure).performClick();
        // Agreeing stores "同意" under file "loginprivate", key "private".
        assertEquals("同意", PreferenceUtil.getString("loginprivate", "private"));
        App.next(LoginActivity.class);
    }

    @Test
    public void updateCheckOptionalGoesOnForcedStops() throws Exception {
        BackendServer server = Backend.start();
        // Seeds the consent so that the update check is reached without the dialog.
        PreferenceUtil.putString("loginprivate", "private", "同意");
        try {
            // An optional update lets the start go on to the login screen.
            server.setLatestVersion(2, false);
            Robolectric.buildActivity(SplashActivity.class).setup();
            App.next(LoginActivity.class);
            server.setLatestVersion(2, true);
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A forced update hides the cancel button, and no further screen is started.
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertFalse(splash.isFinishing());
        } finally {
            // Restores version 1 in finally, because the server is shared by later tests.
            server.setLatestVersion(1, false);
        }
    }

    @Test
    public void knownDeviceRestoresSession() throws Exception {
        // Fixes ANDROID_ID before login, so the login and the later splash present the same
        // device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-3");
        App.login("13900000003");
        PreferenceUtil.putString("loginprivate", "private", "同意");
        Robolectric.buildActivity(SplashActivity.class).setup();
        App.next(MainActivity.class);
    }

    @Test
    public void loginWithPhoneAndSmsCode() throws Exception {
        // All the steps and checks are inside App.login.
        App.login("13900000001");
    }

    @Test
    public void wrongSmsCodeSaysSo() throws Exception {
        Backend.start();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        App.type(login, R.id.et_phone, "13900000002");
        App.click(login, R.id.click_code);
        // The result of the wait is not asserted. If et_code never appears, the next step fails.
        Backend.idleUntil(() -> login.findViewById(R.id.et_code) != null);
        App.type(login, R.id.et_code, "000000");
        App.click(login, R.id.click_login);
        assertTrue(App.toast("验证码错误"));
    }
}
