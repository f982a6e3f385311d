/*
 * Supplies the Observable from IRequest.sendappointrulecreat, created via
 * NetworkManager.instance(), to BasePresenter; reqeust's first argument is cast to RequestBody, so
 * it must be one.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AppointcancelrulecreatPresenter extends BasePresenter {
    public AppointcancelrulecreatPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendappointrulecreat((RequestBody) args[0]);
    }
}
