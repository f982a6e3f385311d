/*
 * Builds the Observable for IRequest.senddemanddelete via NetworkManager.instance() so
 * BasePresenter.reqeust can run it; a RequestBody must come first in the arguments.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DemanddeletePresenter extends BasePresenter {
    public DemanddeletePresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).senddemanddelete((RequestBody) args[0]);
    }
}
