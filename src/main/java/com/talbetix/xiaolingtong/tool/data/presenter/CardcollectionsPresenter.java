/*
 * Hands BasePresenter the Observable of IRequest.sendcardcollections, made via
 * NetworkManager.instance(); reqeust's first argument must be a RequestBody, and further arguments
 * are ignored.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class CardcollectionsPresenter extends BasePresenter {
    public CardcollectionsPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendcardcollections((RequestBody) args[0]);
    }
}
