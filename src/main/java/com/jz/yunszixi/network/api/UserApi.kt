package com.jz.yunszixi.network.api

import com.jz.yunszixi.network.core.ApiResponse
import com.jz.yunszixi.network.user.model.UserInfo
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 登录相关接口
 */
interface UserApi {

    /**
     * 发送验证码；SignInterceptor signs this path
     */
    @POST("/common/send_code_check")
    suspend fun sendCodeCheck(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Any>

    /**
     * 手机号验证码登录
     */
    @POST("/common/login")
    suspend fun loginByPhone(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<UserInfo>
}
