/*
 * Singleton facade that passes token reads and writes, and user-info writes, straight through to
 * UserPrefs. It keeps no state of its own, so it shares storage with UserSession.
 */
package com.jz.yunszixi.network.session;

import com.jz.yunszixi.network.user.model.UserInfo;
import com.jz.yunszixi.image.UserPrefs;

public final class TokenStore {
    public static final TokenStore INSTANCE = new TokenStore();

    private TokenStore() {
    }

    public final void setToken(String token) {
        UserPrefs.INSTANCE.setToken(token);
    }

    /** 返回当前存储的 token */
    public final String getToken() {
        return UserPrefs.INSTANCE.getToken();
    }

    public final void setUserInfo(UserInfo userInfo) {
        // A null user clears the stored info rather than saving null.
        if (userInfo == null) {
            UserPrefs.INSTANCE.clearUserInfo();
        } else {
            UserPrefs.INSTANCE.setUserInfo(userInfo);
        }
    }
}
