/*
 * One shared instance wraps the IM client. init prepares PreferenceManager and observes the
 * LiveDataBus nick and avatar channels, pushing each event's message to the server as the
 * signed-in user's own attribute. getUserInfo builds an EaseUser from local preferences for the
 * signed-in user, or from an asynchronous server fetch for anyone else. Model answers contact
 * membership with a server query. The circle avatar options are one object shared by every caller.
 */
package com.talbetix.xiaolingtong.tool;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.exceptions.HyphenateException;
import com.talbetix.xiaolingtong.tool.common.livedatas.LiveDataBus;
import com.talbetix.xiaolingtong.tool.common.utils.PreferenceManager;

import java.util.Map;

/**
 * The app's access to the IM client: sign-out, users' nick and avatar, contacts and avatar style.
 */
public class HuanxinHelper {
    /**
     * Created when the class loads; getInstance returns this same object every time.
     */
    private static final HuanxinHelper INSTANCE = new HuanxinHelper();
    private final Model model = new Model();
    private final EaseAvatarOptions avatarOptions = new EaseAvatarOptions(EaseImageView.SHAPE_CIRCLE);

    public static HuanxinHelper getInstance() {
        return INSTANCE;
    }

    /** Also keeps the own nick and avatar on the IM server as the profile changes them. */
    public void init(Context context) {
        // PreferenceManager must be ready before getUserInfo reads it for the signed-in user, so
        // init has to run first.
        PreferenceManager.init(context);
        // These observers are never removed here, so each call to init adds another pair.
        LiveDataBus.get().with("nick_name_change").observeForever(event -> updateOwnInfo(EMUserInfo.EMUserInfoType.NICKNAME, event));
        LiveDataBus.get().with("avatar_change").observeForever(event -> updateOwnInfo(EMUserInfo.EMUserInfoType.AVATAR_URL, event));
    }

    private void updateOwnInfo(EMUserInfo.EMUserInfoType type, Object event) {
        // The event must be an EaseEvent whose message carries the new value. Both callbacks are
        // empty, so the outcome is not reported anywhere.
        EMClient.getInstance().userInfoManager().updateOwnInfoByAttribute(type, ((EaseEvent) event).message, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String value) {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /** Signs out of the IM server; the callback may come on any thread. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    /**
     * Never null: the user with the nick and avatar known for it (the signed-in user's own from
     * PreferenceManager, others' from the IM server).
     */
    public EaseUser getUserInfo(final String username) {
        final EaseUser user = new EaseUser(username);
        // username must not be null, since equals is called on it.
        if (username.equals(EMClient.getInstance().getCurrentUser())) {
            user.setNickname(PreferenceManager.getInstance().getCurrentUserNick());
            user.setAvatar(PreferenceManager.getInstance().getCurrentUserAvatar());
            return user;
        }
        // The fetch is asynchronous. The user is returned at once with nick and avatar null, and
        // they are set on this same object only when onSuccess runs, so callers reading them
        // straight away see null.
        EMClient.getInstance().userInfoManager().fetchUserInfoByAttribute(new String[]{username},
                new EMUserInfo.EMUserInfoType[]{EMUserInfo.EMUserInfoType.NICKNAME, EMUserInfo.EMUserInfoType.AVATAR_URL},
                new EMValueCallBack<Map<String, EMUserInfo>>() {
                    @Override
                    public void onSuccess(Map<String, EMUserInfo> infos) {
                        EMUserInfo info = infos.get(username);
                        // A missing entry for the name, like an error, leaves both fields null.
                        if (info != null) {
                            user.setNickname(info.getNickName());
                            user.setAvatar(info.getAvatarUrl());
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                    }
                });
        return user;
    }

    public Model getModel() {
        return model;
    }

    public EaseAvatarOptions getEaseAvatarOptions() {
        return avatarOptions;
    }

    /** The signed-in user's contacts. */
    public static class Model {
        public boolean isContact(String username) {
            try {
                // Fetches the whole contact list on every call. Any HyphenateException gives
                // false, so "not a contact" and "could not ask" look the same.
                return EMClient.getInstance().contactManager().getAllContactsFromServer().contains(username);
            } catch (HyphenateException e) {
                return false;
            }
        }
    }
}
