/*
 * Collects the parts of one request as lambdas, so a caller can configure it in a builder block.
 * api gives the suspend call that yields an ApiResponse. setDataBlock and setReceiverBlock attach
 * handlers for the data and for an ApiException2. The handlers can be read through their
 * properties, but the property setters are private, so outside code changes them only through
 * these methods.
 */
package com.jz.yunszixi.network

import com.jz.yunszixi.network.core.ApiResponse
import com.jz.yunszixi.network.tools.ApiException2

/**
 * State for one request: the required suspend api call, plus optional blocks for data, for an
 * ApiException2, for completion, and a Boolean condition on an ApiException2.
 */
class ApiCall<T> {
    /**
     * Reading api before setApi or api has run throws UninitializedPropertyAccessException instead
     * of returning null.
     */
    lateinit var api: suspend () -> ApiResponse<T>

    /**
     * Null if setDataBlock was never called.
     */
    var dataBlock: (suspend (T?) -> Unit)? = null
        private set

    /**
     * Null if setReceiverBlock was never called.
     */
    var receiverBlock: (suspend (ApiException2) -> Unit)? = null
        private set

    var onFinish: (suspend () -> Unit)? = null
        private set

    var condition: (suspend (ApiException2) -> Boolean)? = null
        private set

    fun setDataBlock(block: suspend (T?) -> Unit) {
        dataBlock = block
    }

    fun setReceiverBlock(block: suspend (ApiException2) -> Unit) {
        receiverBlock = block
    }

    /**
     * Same effect as setting api.
     */
    fun api(api: suspend () -> ApiResponse<T>) {
        this.api = api
    }
}
