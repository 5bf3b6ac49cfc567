/*
 * Single read point for login state, backed by UserPrefs, the same storage TokenStore writes. The
 * token decides isLoggedIn, and user info is converted between the network model YszxUserInfoModel
 * and the stored UserInfo on each write and read.
 */
package com.jz.yunszixi.network.session;

import com.jz.yunszixi.network.user.model.UserInfo;
import com.jz.yunszixi.network.user.model.YszxUserInfoModel;
import com.jz.yunszixi.image.UserPrefs;

/**
 * 统一的登录态读取入口。
 */
public final class UserSession {
    public static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public final String getToken() {
        return UserPrefs.INSTANCE.getToken();
    }

    public final boolean isLoggedIn() {
        // Logged in means any non-empty stored token. clearSession stores the empty string, which
        // reads back as logged out.
        return getToken().length() > 0;
    }

    public final void setToken(String value) {
        UserPrefs.INSTANCE.setToken(value);
    }

    public final void clearSession() {
        setToken("");
        // Both parts are cleared together so no user info is left once the token is gone.
        setUserInfo(null);
    }

    public final void setUserInfo(YszxUserInfoModel userInfo) {
        if (userInfo == null) {
            UserPrefs.INSTANCE.clearUserInfo();
            return;
        }
        UserInfo stored = new UserInfo(
                userInfo.getId(),
                userInfo.getToken(),
                userInfo.getPhone(),
                userInfo.getAvatar(),
                userInfo.getNick_name(),
                userInfo.getInvitation_code()
        );
        UserPrefs.INSTANCE.setUserInfo(stored);
    }

    public final YszxUserInfoModel getUserInfo() {
        UserInfo stored = UserPrefs.INSTANCE.getUserInfo();
        if (stored == null) {
            return null;
        }
        // Builds a fresh model from the six stored fields on each call, so changing the returned
        // object does not change what is stored.
        return new YszxUserInfoModel(
                stored.getId(),
                stored.getToken(),
                stored.getPhone(),
                stored.getAvatar(),
                stored.getNick_name(),
                stored.getInvitation_code()
        );
    }
}
