/*
 * Handles phone-number login and SMS code requests, publishing each outcome through LiveData
 * fields for observers. Each method builds a parameter map, runs the API call through
 * requestInViewModel, and writes a success or error field. On failure it also shows a toast. A
 * successful login stores the token and user data in TokenStore before posting userInfo.
 */
package com.jz.yunszixi.network.user.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.jz.yunszixi.network.ScopeViewModel
import com.jz.yunszixi.network.api.ApiServices
import com.jz.yunszixi.network.request.requestInViewModel
import com.jz.yunszixi.network.session.TokenStore
import com.jz.yunszixi.network.user.model.UserInfo
import com.mm.pp.vv.ui.utils.Toaster

class UserViewModel : ScopeViewModel() {

    val smsCodeSent = MutableLiveData<Any>()

    val smsErrorMessage = MutableLiveData<String>()

    val userInfo = MutableLiveData<UserInfo>()

    val loginErrorMessage = MutableLiveData<String>()

    /**
     * 手机号验证码登录
     */
    fun phoneLogin(phone: String?, code: String?) {
        val params = mapOf(
            "phone" to phone,
            "code" to code
        )
        requestInViewModel<UserInfo> {
            fetch { ApiServices.userApi.loginByPhone(params) }
            onSuccess { data ->
                if (data != null) {
                    // A null token is stored as an empty string, so a non-null response always
                    // overwrites the previous token.
                    TokenStore.INSTANCE.token = data.token ?: ""
                    TokenStore.INSTANCE.setUserInfo(data)
                    // Posted after the session is saved, so observers reacting to it find the
                    // token already stored.
                    userInfo.value = data
                } else {
                    // A success callback with a null body is treated as a failed login.
                    loginErrorMessage.value = "登录失败，返回数据异常"
                    Toaster.show("登录失败，返回数据异常")
                }
            }
            onError {
                loginErrorMessage.value = it.msg
                // The toast falls back to a generic text, but loginErrorMessage may still receive
                // a null message.
                Toaster.show(it.msg ?: "登录失败")
            }
        }
    }

    /**
     * 发送验证码
     */
    fun sendSmsCode(phone: String) {
        Log.d("CdpNetwork", "sendSmsCode: $phone")
        val params = mapOf("phone" to phone)
        requestInViewModel<Any> {
            fetch { ApiServices.userApi.sendCodeCheck(params) }
            onSuccess { data ->
                smsCodeSent.value = data
            }
            onError {
                smsErrorMessage.value = it.msg
                Toaster.show(it.msg ?: "发送验证码失败")
            }
        }
    }
}
