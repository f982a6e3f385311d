/*
 * Forwards login attempts to the chat repository and gives the UI one LiveData that carries every
 * attempt's result. The mediator stays the same object for the model's whole life, so an observer
 * registered once sees each later attempt.
 */
package com.talbetix.xiaolingtong.tool.section.login.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.talbetix.xiaolingtong.tool.common.net.Resource;
import com.talbetix.xiaolingtong.tool.common.repositories.EMClientRepository;
import com.hyphenate.easeui.domain.EaseUser;

public class LoginFragmentViewModel extends AndroidViewModel {

    private EMClientRepository mRepository;
    /**
     * The stable output the UI observes. It relays only the values of the current source.
     */
    private MediatorLiveData<Resource<EaseUser>> loginObservable;
    /**
     * The source of the latest attempt, null before the first login call.
     */
    private LiveData<Resource<EaseUser>> loginSource;
    public LoginFragmentViewModel(Application application) {
        super(application);
        mRepository = new EMClientRepository();
        loginObservable = new MediatorLiveData<>();
    }

    public void login(String username, String pwd, boolean usernamePwd) {
         // Each call replaces the source of the attempt before, so a late result of an earlier
         // attempt can't overwrite the current one.
         if (loginSource != null) loginObservable.removeSource(loginSource);
         loginSource = mRepository.loginToServer(username, pwd,usernamePwd);
         loginObservable.addSource(loginSource, new Observer<Resource<EaseUser>>() {
             @Override
             public void onChanged(Resource<EaseUser> easeUserResource) {
                 // Values reach the mediator only while it has an active observer, because
                 // MediatorLiveData subscribes to its sources only then.
                 loginObservable.setValue(easeUserResource);
             }
         });
    }

    public LiveData<Resource<EaseUser>> getLoginObservable() {
        return loginObservable;
    }
}
