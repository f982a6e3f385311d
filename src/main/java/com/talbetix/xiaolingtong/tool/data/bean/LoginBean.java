/*
 * Login reply: a status code, IM credentials, a session key, uid and account bindings, all
 * read-only. LoginFragment.LoginCall reads code and treats any non-zero value as a refusal. It
 * stores the whole bean through PreferenceUtil.putLogin, signs in to the IM server with
 * easemob_username and easemob_password, and then picks the next screen from remove_time.
 */
package com.talbetix.xiaolingtong.tool.data.bean;

/** remove_time is 0 unless an account removal is pending. */
public class LoginBean {
    private int code;
    private String easemob_username;
    private String easemob_password;
    private String easemob_uuid;
    private String key;
    private int uid;
    private String pid;
    private String type;
    private String bound_wx;
    private String bound_phone;
    private String bound_alipay;
    /**
     * The login flow compares this with zero to choose between the removal screen and the main
     * screen.
     */
    private long remove_time;
    private boolean profit_sharing_white;

    public int getCode() { return code; }
    public String getEasemob_username() { return easemob_username; }
    public String getEasemob_password() { return easemob_password; }
    public String getEasemob_uuid() { return easemob_uuid; }
    public String getKey() { return key; }
    public int getUid() { return uid; }
    public String getPid() { return pid; }
    public String getType() { return type; }
    public String getBound_wx() { return bound_wx; }
    public String getBound_phone() { return bound_phone; }
    public String getBound_alipay() { return bound_alipay; }
    public long getRemove_time() { return remove_time; }
    public boolean isProfit_sharing_white() { return profit_sharing_white; }
}
