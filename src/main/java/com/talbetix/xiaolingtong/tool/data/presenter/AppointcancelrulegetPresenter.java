/*
 * Gives BasePresenter IRequest.sendappointruleget's Observable, built from
 * NetworkManager.instance(); only args[0] is used, and it must be a RequestBody or the cast
 * throws.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AppointcancelrulegetPresenter extends BasePresenter {
    public AppointcancelrulegetPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).sendappointruleget((RequestBody) args[0]);
    }
}
