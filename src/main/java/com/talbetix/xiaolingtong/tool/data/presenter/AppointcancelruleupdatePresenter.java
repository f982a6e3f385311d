/*
 * Builds the Observable for IRequest.sendappointruleupdate via NetworkManager.instance() so
 * BasePresenter.reqeust can run it; the first argument has to be a RequestBody.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AppointcancelruleupdatePresenter extends BasePresenter {
    public AppointcancelruleupdatePresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendappointruleupdate((RequestBody) args[0]);
    }
}
