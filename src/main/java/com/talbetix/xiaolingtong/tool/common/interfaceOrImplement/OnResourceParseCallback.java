package com.talbetix.xiaolingtong.tool.common.interfaceOrImplement;

import android.text.TextUtils;

import com.talbetix.xiaolingtong.tool.utils.ToastUtil;

/**
 * Handles a parsed Resource: onSuccess with the data, onError with code and message, hideLoading
 * once it is no longer loading.
 */
public abstract class OnResourceParseCallback<T> {
    /** When true the error message is not shown to the user. */
    public boolean hideErrorMsg;

    public OnResourceParseCallback() {
    }

    public OnResourceParseCallback(boolean hideErrorMsg) {
        this.hideErrorMsg = hideErrorMsg;
    }

    public abstract void onSuccess(T data);

    /** Shows the message as a toast unless hideErrorMsg is set. */
    public void onError(int code, String message) {
        if (!hideErrorMsg && !TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    public void hideLoading() {
    }
}
