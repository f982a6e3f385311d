/*
 * Hands BasePresenter IRequest.senddemandapply's Observable, made via NetworkManager.instance();
 * the first reqeust argument is cast to RequestBody, and other arguments are ignored.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DemandapplyPresenter extends BasePresenter {
    public DemandapplyPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).senddemandapply((RequestBody) args[0]);
    }
}
