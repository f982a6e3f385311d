/*
 * Provides the Observable from IRequest.senddemandapplyall, created through
 * NetworkManager.instance(), for BasePresenter.reqeust; calling with no arguments throws
 * ArrayIndexOutOfBoundsException here.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DemandapplyallPresenter extends BasePresenter {
    public DemandapplyallPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).senddemandapplyall((RequestBody) args[0]);
    }
}
