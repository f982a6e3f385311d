/*
 * Supplies BasePresenter with the Observable from IRequest.sendbindphone via
 * NetworkManager.instance(); reqeust must pass a RequestBody first, or the cast throws
 * ClassCastException.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class BindPhonePresenter extends BasePresenter {
    public BindPhonePresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendbindphone((RequestBody) args[0]);
    }
}
