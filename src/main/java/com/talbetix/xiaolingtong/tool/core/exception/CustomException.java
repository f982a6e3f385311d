/*
 * Turns any Throwable into an ApiException with one of the numeric codes declared here. Parse
 * failures are checked first, then connection-level network failures, and everything else falls
 * through to UNKNOWN.
 */
package com.talbetix.xiaolingtong.tool.core.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * Maps any Throwable to an ApiException carrying one of the codes declared here.
 */
public class CustomException {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;

    public CustomException() {
    }

    /**
     * Logs the stack trace, then picks the code. For example, a SocketTimeoutException is not a
     * parse type, so it reaches the network branch and becomes code 1002 with its own message.
     */
    public static ApiException handleException(Throwable e) {
        e.printStackTrace();
        // The parse types get a fixed message rather than e.getMessage(). A Throwable matching
        // neither group skips both returns.
        if (!(e instanceof JsonParseException) && !(e instanceof JSONException) && !(e instanceof ParseException)) {
            if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
                return new ApiException(NETWORK_ERROR, e.getMessage());
            }
        } else {
            return new ApiException(PARSE_ERROR, "解析异常");
        }

        // This is the fallback for everything else, such as an IllegalStateException, which
        // becomes code 1000 carrying the exception's message.
        return new ApiException(UNKNOWN, e.getMessage());
    }
}
