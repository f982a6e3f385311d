/*
 * Shows a toast through ToastUtil from a background thread. It then checks that the thread ends
 * and that the text shows up once the main looper has run its pending work.
 */
package com.talbetix.xiaolingtong.tool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The app's toast, shown from a worker thread. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void workerThreadToastShowsAndTheWorkerGoesOn() throws Exception {
        // Clearing the static toast field lets each run start with no earlier toast kept.
        ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
        Thread worker = new Thread(() -> ToastUtil.show("已保存"));
        // As a daemon, a worker that never ends cannot keep the test JVM alive.
        worker.setDaemon(true);
        worker.start();
        // The five-second join means a blocking show() fails the next assertion instead of hanging
        // the test.
        worker.join(5000);
        assertFalse(worker.isAlive());
        // Work posted to the main looper runs only when idled, so the looper is idled before the
        // latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }
}
