/*
 * Returns IRequest.sendseachUser's Observable, created via NetworkManager.instance(), for
 * BasePresenter.reqeust to run; args[0] is cast to RequestBody, so an empty call throws.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ChatSeachUserPresenter extends BasePresenter {
    public ChatSeachUserPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendseachUser((RequestBody) args[0]);
    }
}
