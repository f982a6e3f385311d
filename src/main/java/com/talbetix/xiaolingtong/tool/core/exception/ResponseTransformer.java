package com.talbetix.xiaolingtong.tool.core.exception;

import io.reactivex.ObservableTransformer;

public class ResponseTransformer {
    /**
     * Hands every response on unchanged, whatever its code: each success handler checks getCode()
     * itself. Errors pass on as raw Throwables, so CustomException can tell parse, network and other
     * failures apart.
     */
    public static <T> ObservableTransformer<T, T> handleResult() {
        return upstream -> upstream;
    }
}
