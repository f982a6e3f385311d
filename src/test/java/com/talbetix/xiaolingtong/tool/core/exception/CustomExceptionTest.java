/*
 * Checks how CustomException.handleException turns a thrown failure into an ApiException. Gson and
 * org.json parse failures get PARSE_ERROR with one fixed message. Refused connections, unknown
 * hosts and timeouts get NETWORK_ERROR and keep their own message. Anything else gets UNKNOWN with
 * its own message.
 */
package com.talbetix.xiaolingtong.tool.core.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/** How a failed request becomes the code and message the screens' fail handlers get. */
@RunWith(RobolectricTestRunner.class)
public class CustomExceptionTest {

    @Test
    public void parseFailuresGetParseErrorWithFixedMessage() {
        // Both exceptions carry "x", yet the expected message is the fixed one, so the thrown text
        // is dropped for parse errors.
        for (Throwable t : new Throwable[]{new JsonParseException("x"), new JSONException("x")}) {
            ApiException e = CustomException.handleException(t);
            assertEquals(CustomException.PARSE_ERROR, e.getCode());
            assertEquals("解析异常", e.getMessage());
        }
    }

    @Test
    public void networkFailuresGetNetworkErrorAndTheRestUnknown() {
        for (Throwable t : new Throwable[]{new ConnectException("down"), new UnknownHostException("down"), new SocketTimeoutException("down")}) {
            ApiException e = CustomException.handleException(t);
            assertEquals(CustomException.NETWORK_ERROR, e.getCode());
            assertEquals("down", e.getMessage());
        }
        ApiException e = CustomException.handleException(new IllegalStateException("odd"));
        assertEquals(CustomException.UNKNOWN, e.getCode());
        assertEquals("odd", e.getMessage());
        // A throwable built with no message gives an ApiException whose message is null, not an
        // empty string.
        assertNull(CustomException.handleException(new NullPointerException()).getMessage());
    }
}
