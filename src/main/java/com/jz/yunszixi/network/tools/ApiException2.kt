package com.jz.yunszixi.network.tools

/**
 * The error of a request made with requestApi: the response's code, message and data, or only a
 * message when the request itself failed.
 */
class ApiException2(
    val errorCode: Int? = null,
    val errorMessage: String? = null,
    val data: Any? = null
) : Exception(errorMessage)
