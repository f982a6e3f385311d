package com.talbetix.xiaolingtong.tool.section.login.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.talbetix.xiaolingtong.tool.common.net.Resource;
import com.talbetix.xiaolingtong.tool.common.repositories.EMClientRepository;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Exposes login results from EMClientRepository as one observable for the login screen.
 */
public class LoginFragmentViewModel extends AndroidViewModel {

    private EMClientRepository mRepository;
    private MediatorLiveData<Resource<EaseUser>> loginObservable;
    public LoginFragmentViewModel(Application application) {
        super(application);
        mRepository = new EMClientRepository();
        loginObservable = new MediatorLiveData<>();
    }

    public void login(String username, String pwd, boolean usernamePwd) {
         // Each call adds a new source that is never removed. Updates from earlier attempts keep
         // flowing into the same observable.
         loginObservable.addSource(mRepository.loginToServer(username, pwd,usernamePwd), new Observer<Resource<EaseUser>>() {
             @Override
             public void onChanged(Resource<EaseUser> easeUserResource) {
                 loginObservable.setValue(easeUserResource);
             }
         });
    }

    public LiveData<Resource<EaseUser>> getLoginObservable() {
        return loginObservable;
    }
}
