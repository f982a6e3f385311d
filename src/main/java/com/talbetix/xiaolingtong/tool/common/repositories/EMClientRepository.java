package com.talbetix.xiaolingtong.tool.common.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.talbetix.xiaolingtong.tool.common.net.Resource;
import com.talbetix.xiaolingtong.tool.utils.PreferenceUtil;

/**
 * Signing in to the IM server.
 */
public class EMClientRepository {

    /**
     * Makes sure the IM client is signed in: at once when it already is, else with the IM account
     * stored at the last app login. Without one the result is an error.
     */
    public LiveData<Resource<Boolean>> loadAllInfoFromHX() {
        final MutableLiveData<Resource<Boolean>> result = new MutableLiveData<>();
        if (EMClient.getInstance().isLoggedInBefore()) {
            result.setValue(Resource.success(true));
            return result;
        }
        EMClient.getInstance().login(PreferenceUtil.getString(PreferenceUtil.Name, "easemob_username"),
                PreferenceUtil.getString(PreferenceUtil.Name, "easemob_password"), new ResultCallBack<Boolean>(result) {
                    @Override
                    public void onSuccess() {
                        result.postValue(Resource.success(true));
                    }
                });
        return result;
    }

    /** Signs in to the IM server; the result carries the user. */
    public LiveData<Resource<EaseUser>> loginToServer(final String userName, String pwd, boolean usernamePwd) {
        final MutableLiveData<Resource<EaseUser>> result = new MutableLiveData<>();
        EMClient.getInstance().login(userName, pwd, new ResultCallBack<EaseUser>(result) {
            @Override
            public void onSuccess() {
                result.postValue(Resource.success(new EaseUser(userName)));
            }
        });
        return result;
    }

    private abstract static class ResultCallBack<T> implements EMCallBack {
        private final MutableLiveData<Resource<T>> result;

        ResultCallBack(MutableLiveData<Resource<T>> result) {
            this.result = result;
        }

        @Override
        public void onError(int code, String error) {
            result.postValue(Resource.<T>error(code, error));
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    }
}
