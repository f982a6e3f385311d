/*
 * Supplies the Observable from IRequest.sendcardseach, built with NetworkManager.instance(), to
 * BasePresenter; reqeust must receive a RequestBody first, and extra arguments are unused.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class CardseachPresenter extends BasePresenter {
    public CardseachPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendcardseach((RequestBody) args[0]);
    }
}
