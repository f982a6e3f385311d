package com.talbetix.xiaolingtong.tool.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talbetix.xiaolingtong.tool.core.NetworkManager;
import com.talbetix.xiaolingtong.tool.server.BackendServer;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in (stubs/server) once and points PublicUtils.API_URL / UPLOAD_URL at it. */
public final class Backend {
    private static BackendServer server;
    private static Object app;

    private Backend() {
    }

    public static synchronized BackendServer start() throws IOException {
        // Each test (a new Application) is a new start of the app: screens of earlier tests, never
        // destroyed, must not get its EventBus events, and its toasts are its own, as in a new process.
        if (app != RuntimeEnvironment.getApplication()) {
            app = RuntimeEnvironment.getApplication();
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
            ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
        }
        if (server == null) {
            server = BackendServer.start();
        }
        PublicUtils.API_URL = server.url;
        PublicUtils.UPLOAD_URL = server.url;
        return server;
    }

    /**
     * Lets the requests still in flight answer on the main looper before a test ends, so that no answer
     * of this test reaches the next one's start.
     */
    public static void settle() throws InterruptedException {
        OkHttpClient client = ReflectionHelpers.getField(NetworkManager.instance(), "client");
        idleUntil(() -> client.dispatcher().runningCallsCount() == 0);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, for at most about 10 s; true if it came. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) {
                Thread.sleep(20);
            }
        }
        return done.getAsBoolean();
    }
}
