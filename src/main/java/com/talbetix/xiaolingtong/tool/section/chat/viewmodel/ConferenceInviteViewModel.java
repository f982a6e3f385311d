/*
 * Gives the UI the result of a conference member lookup as one LiveData stream. Each
 * getConferenceMembers call passes the repository's newly returned LiveData to setSource on a
 * single SingleSourceLiveData. getConferenceInvite returns that same field, so observers can
 * subscribe once and still see later requests.
 */
package com.talbetix.xiaolingtong.tool.section.chat.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.talbetix.xiaolingtong.tool.common.livedatas.SingleSourceLiveData;
import com.talbetix.xiaolingtong.tool.common.net.Resource;
import com.talbetix.xiaolingtong.tool.common.repositories.EMConferenceManagerRepository;
import com.talbetix.xiaolingtong.tool.section.chat.model.KV;

import java.util.List;

public class ConferenceInviteViewModel extends AndroidViewModel {
    public ConferenceInviteViewModel(@NonNull Application application) {
        super(application);
    }

    EMConferenceManagerRepository repository = new EMConferenceManagerRepository();
    /**
     * Holds a Resource wrapping a list of KV pairs of String and Integer. The instance is created
     * once and never replaced.
     */
    private SingleSourceLiveData<Resource<List<KV<String,Integer>>>> conferenceInviteObservable = new SingleSourceLiveData<>();

    public void getConferenceMembers(String conferenceId, String[] members){
        conferenceInviteObservable.setSource(repository.getConferenceMembers(conferenceId, members));
    }

    public LiveData<Resource<List<KV<String,Integer>>>> getConferenceInvite(){
        return conferenceInviteObservable;
    }
}
