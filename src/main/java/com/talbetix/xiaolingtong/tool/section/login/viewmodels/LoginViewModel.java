package com.talbetix.xiaolingtong.tool.section.login.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talbetix.xiaolingtong.tool.common.net.Resource;

/**
 * Shared by the pages of one screen: which page shows (0 or 1), and the phone number the code
 * page logs in with.
 */
public class LoginViewModel extends ViewModel {
    private final MutableLiveData<Integer> pageSelect = new MutableLiveData<>();
    private final MutableLiveData<Resource<String>> registerObservable = new MutableLiveData<>();
    private String phone;

    public LiveData<Integer> getPageSelect() {
        return pageSelect;
    }

    public void setPageSelect(int page) {
        pageSelect.setValue(page);
    }

    public LiveData<Resource<String>> getRegisterObservable() {
        return registerObservable;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
