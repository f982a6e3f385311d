package com.talbetix.xiaolingtong.tool.core.exception;

/**
 * A failed request as handed to DataCall.fail: one of the CustomException codes and the cause's message.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
