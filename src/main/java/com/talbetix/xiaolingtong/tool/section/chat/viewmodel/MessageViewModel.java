/*
 * Posts chat events onto the shared LiveDataBus, keyed by each event's own event field. It also
 * hands out that bus so screens can observe the keys they need.
 */
package com.talbetix.xiaolingtong.tool.section.chat.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.talbetix.xiaolingtong.tool.common.livedatas.LiveDataBus;
import com.hyphenate.easeui.model.EaseEvent;

public class MessageViewModel extends AndroidViewModel {

    public MessageViewModel(@NonNull Application application) {
        super(application);
    }

    private LiveDataBus messageObservable = LiveDataBus.get();

    public void setMessageChange(EaseEvent event){
        // postValue can be called from any thread; observers receive the value later on the main
        // thread.
        messageObservable.with(event.event).postValue(event);
    }

    public LiveDataBus getMessageChange(){
        return messageObservable;
    }
}
