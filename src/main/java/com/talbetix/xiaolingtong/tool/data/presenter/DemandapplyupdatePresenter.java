/*
 * Gives BasePresenter the Observable from IRequest.senddemandapplyupdate, built through
 * NetworkManager.instance(); reqeust's first argument has to be a RequestBody for the cast to
 * succeed.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DemandapplyupdatePresenter extends BasePresenter {
    public DemandapplyupdatePresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).senddemandapplyupdate((RequestBody) args[0]);
    }
}
