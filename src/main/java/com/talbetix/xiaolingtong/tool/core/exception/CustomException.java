package com.talbetix.xiaolingtong.tool.core.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * Maps any Throwable to an ApiException carrying one of the codes declared here. The methods below
 * use the matching literal numbers, so a code changed here must also be changed there.
 */
public class CustomException {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;

    public CustomException() {
    }

    /**
     * Parse failures get PARSE_ERROR with a fixed message. Connect, unknown-host and timeout
     * failures get NETWORK_ERROR. Anything else gets UNKNOWN. The last two pass on e.getMessage(),
     * which may be null.
     */
    public static ApiException handleException(Throwable e) {
        e.printStackTrace();
        Object ex;
        if (!(e instanceof JsonParseException) && !(e instanceof JSONException) && !(e instanceof ParseException)) {
            if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
                ex = new ApiException(1002, e.getMessage());
                return (ApiException) ex;
            }
        } else {
            ex = new ApiException(1001, "解析异常");
            return (ApiException) ex;
        }

        ex = new ApiException(1000, e.getMessage());
        return (ApiException) ex;
    }
}
