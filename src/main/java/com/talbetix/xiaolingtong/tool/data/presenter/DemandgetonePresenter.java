/*
 * Hands BasePresenter IRequest.senddemandgetone's Observable, created from
 * NetworkManager.instance(); only args[0] is used, and it is cast to RequestBody.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DemandgetonePresenter extends BasePresenter {
    public DemandgetonePresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).senddemandgetone((RequestBody) args[0]);
    }
}
