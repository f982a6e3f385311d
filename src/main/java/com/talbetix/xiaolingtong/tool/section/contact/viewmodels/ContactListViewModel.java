/*
 * Loads the signed-in user's contact names from the Hyphenate server, turns each name into an
 * EaseUser through HuanxinHelper, and publishes the list, or the error, as a Resource in LiveData
 * that the list page observes.
 */
package com.talbetix.xiaolingtong.tool.section.contact.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talbetix.xiaolingtong.tool.HuanxinHelper;
import com.talbetix.xiaolingtong.tool.common.net.Resource;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's IM contacts, each with the nick and avatar known for it.
 */
public class ContactListViewModel extends ViewModel {
    private final MutableLiveData<Resource<List<EaseUser>>> contactListObservable = new MutableLiveData<>();

    public LiveData<Resource<List<EaseUser>>> getContactListObservable() {
        return contactListObservable;
    }

    /** Starts the load; the list arrives through getContactListObservable. */
    public void getContactList() {
        try {
            List<EaseUser> users = new ArrayList<>();
            // Runs on the calling thread. setValue below may be called only on the main thread.
            for (String username : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                // The list keeps the server's order, with one entry per name returned.
                users.add(HuanxinHelper.getInstance().getUserInfo(username));
            }
            contactListObservable.setValue(Resource.success(users));
        } catch (HyphenateException e) {
            // On any HyphenateException, users gathered so far are dropped and only the error code
            // and message are published.
            contactListObservable.setValue(Resource.<List<EaseUser>>error(e.getErrorCode(), e.getMessage()));
        }
    }
}
