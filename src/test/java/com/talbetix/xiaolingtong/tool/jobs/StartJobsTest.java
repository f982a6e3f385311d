package com.talbetix.xiaolingtong.tool.jobs;

import static org.junit.Assert.assertTrue;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.section.login.activity.LoginActivity;
import com.talbetix.xiaolingtong.tool.testutil.App;
import com.talbetix.xiaolingtong.tool.testutil.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

/** Jobs of the start: log in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void loginWithPhoneAndSmsCode() throws Exception {
        App.login("13900000001");
    }

    @Test
    public void wrongSmsCodeSaysSo() throws Exception {
        Backend.start();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        App.type(login, R.id.et_phone, "13900000002");
        App.click(login, R.id.click_code);
        Backend.idleUntil(() -> login.findViewById(R.id.et_code) != null);
        App.type(login, R.id.et_code, "000000");
        App.click(login, R.id.click_login);
        assertTrue(Backend.idleUntil(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null
                && !org.robolectric.shadows.ShadowToast.getTextOfLatestToast().equals("验证码已发送")));
        System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
