/*
 * Callback contract receiving either a typed result or an ApiException failure.
 */
package com.talbetix.xiaolingtong.tool.core;

import com.talbetix.xiaolingtong.tool.core.exception.ApiException;

/**
 * @des 网络请求
 */
public interface DataCall<T> {
    void success(T data);

    void fail(ApiException e);
}
