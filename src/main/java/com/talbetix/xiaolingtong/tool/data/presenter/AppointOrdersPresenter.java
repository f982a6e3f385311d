/*
 * Provides the Observable for IRequest.sendappointorders, made via NetworkManager.instance(),
 * which BasePresenter.reqeust wraps and subscribes; args[0] is cast to RequestBody, so an empty
 * call throws.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AppointOrdersPresenter extends BasePresenter {
    public AppointOrdersPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendappointorders((RequestBody) args[0]);
    }
}
