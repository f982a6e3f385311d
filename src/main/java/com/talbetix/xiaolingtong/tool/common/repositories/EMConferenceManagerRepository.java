/*
 * Builds a conference's invite list by fetching every contact from the IM server and marking those
 * already in it. The outcome, success or error, is posted to a fresh LiveData that is returned at
 * once.
 */
package com.talbetix.xiaolingtong.tool.common.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.talbetix.xiaolingtong.tool.common.net.Resource;
import com.talbetix.xiaolingtong.tool.section.chat.model.KV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Who can be invited to a conference.
 */
public class EMConferenceManagerRepository {

    /**
     * The user's contacts, each with 1 when it is already one of the conference's members and 0
     * otherwise.
     */
    public LiveData<Resource<List<KV<String, Integer>>>> getConferenceMembers(String conferenceId, String[] members) {
        MutableLiveData<Resource<List<KV<String, Integer>>>> result = new MutableLiveData<>();
        // A null members array counts as no one joined, so every contact gets 0.
        List<String> joined = members == null ? new ArrayList<String>() : Arrays.asList(members);
        try {
            List<KV<String, Integer>> list = new ArrayList<>();
            // Example: contacts a, b and c with members {b} give [(a,0), (b,1), (c,0)]. A
            // HyphenateException here becomes an error Resource with the SDK's code.
            for (String contact : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                list.add(new KV<>(contact, joined.contains(contact) ? 1 : 0));
            }
            // postValue, not setValue, so this may run off the main thread; observers receive the
            // value later on the main thread.
            result.postValue(Resource.success(list));
        } catch (HyphenateException e) {
            result.postValue(Resource.<List<KV<String, Integer>>>error(e.getErrorCode(), e.getMessage()));
        }
        return result;
    }
}
