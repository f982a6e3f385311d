/*
 * Creates the Observable for IRequest.sendcardget via NetworkManager.instance() so
 * BasePresenter.reqeust can subscribe; args[0] must be a RequestBody or the cast fails.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class CardgetPresenter extends BasePresenter {
    public CardgetPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendcardget((RequestBody) args[0]);
    }
}
