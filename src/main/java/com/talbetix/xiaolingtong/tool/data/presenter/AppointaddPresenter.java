/*
 * Feeds BasePresenter the Observable from IRequest.sendappointadd via NetworkManager.instance();
 * the first reqeust argument is cast to RequestBody and any extra arguments are ignored.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AppointaddPresenter extends BasePresenter {
    public AppointaddPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendappointadd((RequestBody) args[0]);
    }
}
