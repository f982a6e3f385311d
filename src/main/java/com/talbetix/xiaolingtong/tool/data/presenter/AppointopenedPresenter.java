/*
 * Provides IRequest.sendappointopened's Observable, made through NetworkManager.instance(), for
 * BasePresenter to wrap; args[0] is cast to RequestBody, so an empty call throws.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AppointopenedPresenter extends BasePresenter {
    public AppointopenedPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendappointopened((RequestBody) args[0]);
    }
}
