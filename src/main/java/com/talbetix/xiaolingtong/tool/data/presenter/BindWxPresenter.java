/*
 * Gives BasePresenter IRequest.sendbindwx's Observable, created through NetworkManager.instance();
 * only the first reqeust argument is read, and it must be a RequestBody.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class BindWxPresenter extends BasePresenter {
    public BindWxPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendbindwx((RequestBody) args[0]);
    }
}
