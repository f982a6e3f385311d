/*
 * Hands BasePresenter the Observable of IRequest.sendappointget from NetworkManager.instance();
 * reqeust must receive a RequestBody first, and other arguments are ignored.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AppointgetPresenter extends BasePresenter {
    public AppointgetPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendappointget((RequestBody) args[0]);
    }
}
