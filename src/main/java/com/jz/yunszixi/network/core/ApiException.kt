/*
 * Carries a request's failure code, message and optional data, with a helper that checks for the
 * login error code.
 */
package com.jz.yunszixi.network.core

/**
 * The error of a request made with request/requestInViewModel: the response's code, message and
 * data, or create() when the request itself failed.
 */
class ApiException(
    val code: Int?,
    val msg: String?,
    val data: Any? = null
) : Exception(msg) {

    /** 400 is the code of a missing or invalid login (see LoginCheckInterceptor). */
    fun isAuthError(): Boolean = code == 400

    companion object {
        /**
         * The code is null here, so isAuthError is false for this error.
         */
        fun create(): ApiException = ApiException(null, "网络错误，请重试")
    }
}
