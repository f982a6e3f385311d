/*
 * Returns IRequest.sendappointrecently's Observable, built through NetworkManager.instance(), for
 * BasePresenter to schedule and deliver; reqeust must pass a RequestBody as its first argument.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AppointRecentlyPresenter extends BasePresenter {
    public AppointRecentlyPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendappointrecently((RequestBody) args[0]);
    }
}
