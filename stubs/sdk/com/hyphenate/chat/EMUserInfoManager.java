// Stand-in for the Hyphenate (Easemob) IM SDK's EMUserInfoManager: users' nick and avatar, in memory.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMUserInfoManager {
    private final Map<String, EMUserInfo> infos = new HashMap<>();

    /** The asked attributes of each user (null where never set). */
    public void fetchUserInfoByAttribute(String[] userIds, EMUserInfo.EMUserInfoType[] types, EMValueCallBack<Map<String, EMUserInfo>> callback) {
        Map<String, EMUserInfo> r = new HashMap<>();
        for (String id : userIds) {
            EMUserInfo stored = info(id), info = new EMUserInfo(id);
            for (EMUserInfo.EMUserInfoType t : types) {
                if (t == EMUserInfo.EMUserInfoType.NICKNAME) info.nickName = stored.nickName;
                else info.avatarUrl = stored.avatarUrl;
            }
            r.put(id, info);
        }
        callback.onSuccess(r);
    }

    /** Sets the signed-in user's nick or avatar. */
    public void updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType type, String value, EMValueCallBack<String> callback) {
        EMUserInfo info = info(EMClient.getInstance().getCurrentUser());
        if (type == EMUserInfo.EMUserInfoType.NICKNAME) info.nickName = value;
        else info.avatarUrl = value;
        callback.onSuccess(value);
    }

    private EMUserInfo info(String id) {
        EMUserInfo i = infos.get(id);
        if (i == null) infos.put(id, i = new EMUserInfo(id));
        return i;
    }
}
