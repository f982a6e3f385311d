/*
 * Builds BasePresenter's Observable by creating an IRequest client through NetworkManager's shared
 * instance and calling senduploadavatar with four positional arguments taken from args.
 */
package com.talbetix.xiaolingtong.tool.data.presenter;

import com.talbetix.xiaolingtong.tool.core.DataCall;
import com.talbetix.xiaolingtong.tool.core.IRequest;
import com.talbetix.xiaolingtong.tool.core.NetworkManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class UploadAvatarPresenter extends BasePresenter {
    public UploadAvatarPresenter(DataCall dataCall) {
        super(dataCall);
    }

    @Override
    protected Observable observable(Object... args) {
        // Callers must pass exactly this order: Integer, String, String, RequestBody; a type out
        // of place throws ClassCastException and fewer than four arguments throw
        // ArrayIndexOutOfBoundsException.
        return NetworkManager.instance().create(IRequest.class).senduploadavatar((Integer) args[0], (String) args[1], (String) args[2], (RequestBody) args[3]);
    }
}
