/*
 * Builds the Observable for IRequest.sendcardcollect from NetworkManager.instance() for
 * BasePresenter.reqeust; args[0] is cast to RequestBody, so calling with no arguments throws.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class CardcollectPresenter extends BasePresenter {
    public CardcollectPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendcardcollect((RequestBody) args[0]);
    }
}
