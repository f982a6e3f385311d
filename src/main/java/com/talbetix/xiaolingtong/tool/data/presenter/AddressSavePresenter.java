/*
 * Turns one RequestBody argument into the Observable that BasePresenter expects, by routing it
 * through IRequest.sendaddresssave on a NetworkManager client.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AddressSavePresenter extends BasePresenter {
    public AddressSavePresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        // create(IRequest.class) runs on every invocation rather than being kept in a field;
        // args[0] must be a RequestBody.
        return NetworkManager.instance().create(IRequest.class).sendaddresssave((RequestBody) args[0]);
    }
}
