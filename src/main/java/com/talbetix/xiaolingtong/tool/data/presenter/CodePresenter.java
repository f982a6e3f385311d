/*
 * Gives BasePresenter the Observable of IRequest.sendcode from NetworkManager.instance();
 * reqeust's first argument must be a RequestBody, or ClassCastException is thrown.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class CodePresenter extends BasePresenter {
    public CodePresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendcode((RequestBody) args[0]);
    }
}
