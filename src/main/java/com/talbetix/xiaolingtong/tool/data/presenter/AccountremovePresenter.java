/*
 * Supplies BasePresenter with the Observable from IRequest.sendAccountremove, made through
 * NetworkManager.instance(); reqeust must get a RequestBody as its first argument, or the cast
 * throws ClassCastException.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AccountremovePresenter extends BasePresenter {
    public AccountremovePresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendAccountremove((RequestBody) args[0]);
    }
}
