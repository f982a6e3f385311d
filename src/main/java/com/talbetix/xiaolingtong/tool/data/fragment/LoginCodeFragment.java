/*
 * Reads the phone number that LoginFragment stored in the activity's LoginViewModel and shows
 * where the code was sent. A click either goes back, resends through LoginFragment.sendCode
 * without moving on, or submits. Submitting posts the phone, the trimmed code and the device id to
 * LoginPhonePresenter. The reply goes to LoginFragment.LoginCall, which completes the login as it
 * does for the other login paths.
 */
package com.talbetix.xiaolingtong.tool.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.presenter.LoginPhonePresenter;
import com.talbetix.xiaolingtong.tool.section.base.BaseInitFragment;
import com.talbetix.xiaolingtong.tool.section.login.viewmodels.LoginViewModel;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.talbetix.xiaolingtong.tool.utils.UserTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Login page 1: the SMS code sent to the phone of page 0; back returns to page 0.
 */
public class LoginCodeFragment extends BaseInitFragment implements View.OnClickListener {
    private EditText etCode;
    private String mPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        etCode = getView().findViewById(R.id.et_code);
        getView().findViewById(R.id.click_cancel).setOnClickListener(this);
        getView().findViewById(R.id.click_login).setOnClickListener(this);
        getView().findViewById(R.id.click_resend).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the activity scope (mContext), so this is the same LoginViewModel in which
        // LoginFragment saved the number before switching pages.
        mPhone = new ViewModelProvider(mContext).get(LoginViewModel.class).getPhone();
        ((TextView) getView().findViewById(R.id.txt_phone)).setText("验证码已发送至 " + mPhone);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.click_cancel) {
            onBackPress();
        } else if (v.getId() == R.id.click_resend) {
            // Passing false keeps this page, so a resend only shows the result as a toast.
            LoginFragment.sendCode(this, mPhone, false);
        } else {
            String code = etCode.getText().toString().trim();
            // The check runs after the trim, so input made only of whitespace is rejected too.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show("请输入验证码");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("phone", mPhone);
            map.put("code", code);
            map.put("did", LoginFragment.did(mContext));
            // Reuses LoginCall, so a code login stores the account and opens the next screen
            // exactly as a WeChat login does.
            new LoginPhonePresenter(new LoginFragment.LoginCall(this)).reqeust(UserTask.Body(map));
        }
    }
}
