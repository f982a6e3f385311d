/*
 * Builds the Observable for IRequest.sendappointcount from NetworkManager.instance() so
 * BasePresenter.reqeust can run it; only args[0] is read, and it must be a RequestBody.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AppointCountPresenter extends BasePresenter {
    public AppointCountPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendappointcount((RequestBody) args[0]);
    }
}
