/*
 * Creates IRequest.senddemandapplydelete's Observable via NetworkManager.instance() for
 * BasePresenter to schedule; reqeust must pass a RequestBody as its first argument, or the cast
 * throws.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DemandapplydeletePresenter extends BasePresenter {
    public DemandapplydeletePresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).senddemandapplydelete((RequestBody) args[0]);
    }
}
