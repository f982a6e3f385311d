/*
 * Builds the Observable for IRequest.senddemandkeywords through NetworkManager.instance() for
 * BasePresenter to wrap and subscribe; only args[0] is read, and it must be a RequestBody.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DemandKeywordsPresenter extends BasePresenter {
    public DemandKeywordsPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        return NetworkManager.instance().create(IRequest.class).senddemandkeywords((RequestBody) args[0]);
    }
}
