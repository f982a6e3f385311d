/*
 * Provides the Observable of IRequest.senddemandmy through NetworkManager.instance() for
 * BasePresenter.reqeust; the first argument must be a RequestBody, or the cast throws.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DemandmyPresenter extends BasePresenter {
    public DemandmyPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).senddemandmy((RequestBody) args[0]);
    }
}
