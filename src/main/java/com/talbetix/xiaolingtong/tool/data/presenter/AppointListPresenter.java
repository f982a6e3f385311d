/*
 * Hands BasePresenter the Observable of IRequest.sendappointlist, created through
 * NetworkManager.instance(); reqeust needs a RequestBody first, and further arguments are ignored.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AppointListPresenter extends BasePresenter {
    public AppointListPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendappointlist((RequestBody) args[0]);
    }
}
