/*
 * Keeps the login token and the signed-in user in the private SharedPreferences file yszx_user.
 * Every read and write goes through one getter.
 */
package com.jz.yunszixi.image

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.jz.yunszixi.network.user.model.UserInfo
import com.mm.pp.vv.ui.utils.AppHolder

/**
 * 登录态存储：token 和用户信息（SharedPreferences）
 */
object UserPrefs {

    private const val KEY_TOKEN = "key_token"
    private const val KEY_USER_INFO = "key_user_info"

    /**
     * Looked up from AppHolder's context on every access, so nothing is cached, and that context
     * must be ready before the first call.
     */
    private val prefs: SharedPreferences
        get() = AppHolder.getContext().getSharedPreferences("yszx_user", Context.MODE_PRIVATE)

    /** An empty string when no token is stored. */
    fun getToken(): String = prefs.getString(KEY_TOKEN, "") ?: ""

    /**
     * apply writes to disk in the background, but a read right after it still sees the new value.
     */
    fun setToken(token: String) = prefs.edit().putString(KEY_TOKEN, token).apply()

    /** The user is kept as JSON; null when none is stored. */
    fun getUserInfo(): UserInfo? =
        prefs.getString(KEY_USER_INFO, null)?.let { Gson().fromJson(it, UserInfo::class.java) }

    fun setUserInfo(userInfo: UserInfo) = prefs.edit().putString(KEY_USER_INFO, Gson().toJson(userInfo)).apply()

    /**
     * Removes only the user; the token stays until setToken overwrites it.
     */
    fun clearUserInfo() = prefs.edit().remove(KEY_USER_INFO).apply()
}
