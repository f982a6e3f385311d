/*
 * Supplies BasePresenter with the Observable of IRequest.senddemandapplymy from
 * NetworkManager.instance(); args[0] is cast to RequestBody, and any further arguments are
 * ignored.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DemandapplymyPresenter extends BasePresenter {
    public DemandapplymyPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).senddemandapplymy((RequestBody) args[0]);
    }
}
