/*
 * Immutable: every field is final and set once through one of the three static factories.
 * Repositories post it into LiveData for observers to read.
 */
package com.talbetix.xiaolingtong.tool.common.net;

/**
 * Result of a repository call: loading, success with data, or an error code and message.
 */
public class Resource<T> {
    public enum Status { LOADING, SUCCESS, ERROR }

    public final Status status;
    public final T data;
    public final int errorCode;
    public final String message;

    private Resource(Status status, T data, int errorCode, String message) {
        this.status = status;
        this.data = data;
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * May carry earlier data to show while waiting; errorCode is 0 and message is null.
     */
    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, 0, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, 0, null);
    }

    /**
     * Carries no data, so data is null; the code and message come straight from the failing call,
     * as in the IM callbacks.
     */
    public static <T> Resource<T> error(int code, String message) {
        return new Resource<>(Status.ERROR, null, code, message);
    }
}
