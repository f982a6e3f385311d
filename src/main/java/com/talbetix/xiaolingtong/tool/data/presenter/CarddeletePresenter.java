/*
 * Provides IRequest.sendcarddelete's Observable through NetworkManager.instance() for
 * BasePresenter to schedule and deliver; the first argument is cast to RequestBody.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class CarddeletePresenter extends BasePresenter {
    public CarddeletePresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendcarddelete((RequestBody) args[0]);
    }
}
