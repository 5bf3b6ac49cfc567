/*
 * Holds the lambdas of one request, set either by property or by the same-named methods in a
 * builder block. fetch must be assigned before it is read, or reading it throws.
 */
package com.jz.yunszixi.network.request

import com.jz.yunszixi.network.core.ApiException
import com.jz.yunszixi.network.core.ApiResponse

/**
 * The blocks of one request made with request/requestInViewModel: fetch is required, the others
 * are optional.
 */
class RequestBuilder<T> {
    lateinit var fetch: suspend () -> ApiResponse<T>
    var onSuccess: (suspend (T?) -> Unit)? = null
    var onError: (suspend (ApiException) -> Boolean)? = null
    var onComplete: (suspend (ApiException) -> Unit)? = null
    var onFinally: (suspend () -> Unit)? = null

    fun fetch(block: suspend () -> ApiResponse<T>) {
        fetch = block
    }

    fun onSuccess(block: suspend (T?) -> Unit) {
        onSuccess = block
    }

    /**
     * The block handles the error itself; the error message is then let through as well.
     */
    fun onError(block: suspend (ApiException) -> Unit) {
        // Adapts the Unit block to the stored Boolean form; the stored lambda always answers true
        // after the block runs.
        onError = {
            block(it)
            true
        }
    }
}
