/*
 * Gives the splash screen the chat repository's load of stored session data, as LiveData of a
 * success flag.
 */
package com.talbetix.xiaolingtong.tool.section.login.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.talbetix.xiaolingtong.tool.common.net.Resource;
import com.talbetix.xiaolingtong.tool.common.repositories.EMClientRepository;

public class SplashViewModel extends AndroidViewModel {

    private EMClientRepository mRepository;

    public SplashViewModel(Application application) {
        super(application);
        mRepository = new EMClientRepository();
    }

    /**
     * 加载所有数据
     */
    public LiveData<Resource<Boolean>> getLoginData() {
        // Each call asks the repository again. The splash calls it from loginSDK.
        return mRepository.loadAllInfoFromHX();
    }

}
