/*
 * Produces BasePresenter's Observable by forwarding one RequestBody to IRequest.sendnewsget on a
 * client from NetworkManager.instance().
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class NewsgetPresenter extends BasePresenter {
    public NewsgetPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        // create(IRequest.class) runs on every invocation rather than being held in a field;
        // args[0] must be a RequestBody.
        return NetworkManager.instance().create(IRequest.class).sendnewsget((RequestBody) args[0]);
    }
}
