/*
 * Runs real presenters against a local BackendServer started by Backend.start. Each test gives a
 * presenter a Call recorder and sends a body built by UserTask.Body. It then waits with
 * Backend.idleUntil until the recorder holds data or an error. The first test chains send-code,
 * phone login with the issued SMS code, and user info with the returned uid and key. The second
 * shows that server error codes arrive through success inside the bean. The third points API_URL
 * at a dead port, so a network failure arrives through fail.
 */
package com.talbetix.xiaolingtong.tool.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.talbetix.xiaolingtong.tool.core.exception.ApiException;
import com.talbetix.xiaolingtong.tool.core.exception.CustomException;
import com.talbetix.xiaolingtong.tool.data.bean.LoginBean;
import com.talbetix.xiaolingtong.tool.data.bean.Result;
import com.talbetix.xiaolingtong.tool.data.bean.UserinfoBean;
import com.talbetix.xiaolingtong.tool.data.presenter.CodePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.LoginPhonePresenter;
import com.talbetix.xiaolingtong.tool.data.presenter.UserinfoPresenter;
import com.talbetix.xiaolingtong.tool.server.BackendServer;
import com.talbetix.xiaolingtong.tool.testutil.Backend;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.UserTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The path every job rests on: presenter → NetworkManager → backend → bean or ApiException on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class DataPathTest {
    /**
     * Kept so that a test can read the SMS code the server issued for a phone number.
     */
    private BackendServer server;

    /** Records what a presenter hands back, and whether it came on the main thread. */
    static class Call<T> implements DataCall<T> {
        /**
         * Filled by whichever callback fires; onMain records the thread of the most recent
         * callback.
         */
        T data;
        ApiException error;
        boolean onMain;

        @Override
        public void success(T data) {
            // Compares the calling thread's looper with the main looper; the tests assert that
            // results are delivered on the main thread.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            this.data = data;
        }

        @Override
        public void fail(ApiException e) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            error = e;
        }

        /**
         * The condition idleUntil waits on. A success with null data would not count as done.
         */
        boolean done() {
            return data != null || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Backend.start runs both before and after every test, so whatever state it sets up is
        // re-established once a test has finished.
        Backend.start();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key and value: map("phone", "139…") gives {phone=139…}. An odd count
        // throws at the last key, and a non-String key fails the cast.
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    @Test
    public void requestReachesBackendAndBeanComesBackFilledOnMainThread() throws Exception {
        Call<Result> sent = new Call<>();
        new CodePresenter(sent).reqeust(UserTask.Body(map("phone", "13911110001")));
        // Sending the code must finish first, because the login below needs the code the server
        // issued for this number.
        assertTrue(Backend.idleUntil(sent::done));
        assertEquals(0, sent.data.getCode());

        Call<LoginBean> login = new Call<>();
        new LoginPhonePresenter(login).reqeust(UserTask.Body(map("phone", "13911110001",
                "code", server.smsCode("13911110001"), "did", "device-1")));
        assertTrue(Backend.idleUntil(login::done));
        assertTrue(login.onMain);
        LoginBean bean = login.data;
        assertEquals(0, bean.getCode());
        assertTrue(bean.getUid() > 0);
        // The backend sets easemob_username to the uid as text, so uid 7 gives "7".
        assertEquals("" + bean.getUid(), bean.getEasemob_username());
        assertEquals("13911110001", bean.getBound_phone());
        assertNotNull(bean.getKey());

        Call<UserinfoBean> info = new Call<>();
        // The uid and key from the login authenticate this request; the second test shows a wrong
        // key is answered with -999.
        new UserinfoPresenter(info).reqeust(UserTask.Body(map("_uid", bean.getUid(), "_key", bean.getKey())));
        assertTrue(Backend.idleUntil(info::done));
        assertTrue(info.onMain);
        assertEquals(0, info.data.getCode());
        assertEquals(bean.getUid(), info.data.getUser().getUid());
        assertEquals("13911110001", info.data.getUser().getPhone());
    }

    @Test
    public void serverErrorCodeReachesDataCallAsTheCode() throws Exception {
        Call<Result> sent = new Call<>();
        new CodePresenter(sent).reqeust(UserTask.Body(map("phone", "13911110002")));
        assertTrue(Backend.idleUntil(sent::done));

        Call<LoginBean> login = new Call<>();
        // With the wrong code "0" the server replies -1017 inside a normal body, so success
        // receives it and error stays null.
        new LoginPhonePresenter(login).reqeust(UserTask.Body(map("phone", "13911110002", "code", "0", "did", "device-2")));
        assertTrue(Backend.idleUntil(login::done));
        assertNull(login.error);
        assertEquals(-1017, login.data.getCode());

        Call<UserinfoBean> info = new Call<>();
        // With _key "wrong" the server replies -999 in the body, again through success rather than
        // fail.
        new UserinfoPresenter(info).reqeust(UserTask.Body(map("_uid", 1, "_key", "wrong")));
        assertTrue(Backend.idleUntil(info::done));
        assertNull(info.error);
        assertEquals(-999, info.data.getCode());
    }

    @Test
    public void networkFailureReachesFailMappedByCustomException() throws Exception {
        // Port 1: nothing listens there, and no client socket of this machine can take it.
        PublicUtils.API_URL = "http://localhost:1";
        Call<Result> sent = new Call<>();
        new CodePresenter(sent).reqeust(UserTask.Body(map("phone", "13911110003")));
        // idleUntil still returns true, because fail sets error and done counts either field.
        assertTrue(Backend.idleUntil(sent::done));
        assertTrue(sent.onMain);
        assertNull(sent.data);
        // CustomException maps the refused connection to NETWORK_ERROR before it reaches fail.
        assertEquals(CustomException.NETWORK_ERROR, sent.error.getCode());
    }
}
