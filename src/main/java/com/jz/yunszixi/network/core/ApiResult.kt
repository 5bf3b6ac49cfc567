/*
 * Wraps either a response's possibly null data or an ApiException, so callers handle both cases
 * with one when.
 */
package com.jz.yunszixi.network.core

/**
 * The outcome of one response: its data on success, or the ApiException built from it.
 */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T?) : ApiResult<T>()

    data class Error(val exception: ApiException) : ApiResult<Nothing>()
}
