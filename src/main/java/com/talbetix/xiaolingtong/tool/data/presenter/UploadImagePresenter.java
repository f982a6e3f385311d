/*
 * Supplies BasePresenter with the Observable from IRequest.senduploadimage, forwarding three
 * positional arguments through a client that NetworkManager.instance() creates.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class UploadImagePresenter extends BasePresenter {
    public UploadImagePresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        // args must hold an Integer, a String and a RequestBody in that order; a type out of place
        // throws ClassCastException, and fewer than three throw ArrayIndexOutOfBoundsException.
        return NetworkManager.instance().create(IRequest.class).senduploadimage((Integer) args[0], (String) args[1], (RequestBody) args[2]);
    }
}
