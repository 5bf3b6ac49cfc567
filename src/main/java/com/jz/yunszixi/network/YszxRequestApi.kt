/*
 * Runs a configured suspend API call in a coroutine and sends its result to callbacks: success
 * data to dataBlock, and a built error to handleError and then receiverBlock. Calls made from a
 * ViewModel use a scope held by ScopeViewModel.
 */
package com.jz.yunszixi.network

import androidx.lifecycle.ViewModel
import com.jz.yunszixi.network.tools.ApiException2
import com.jz.yunszixi.network.util.NetLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

fun <T> ViewModel.requestViewModelApi(block: ApiCall<T>.() -> Unit): Job {
    return requestApi(getOrCreateScope(), block)
}

private fun ViewModel.getOrCreateScope(): CoroutineScope {
    // A stored scope is reused, so every request from the same ScopeViewModel shares one job; any
    // other ViewModel gets a new scope on every call.
    val existingScope = (this as? ScopeViewModel)?.scope
    if (existingScope != null) {
        return existingScope
    }
    // SupervisorJob keeps one failed request from cancelling its sibling requests.
    val job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.Main.immediate)
    if (this is ScopeViewModel) {
        this.scope = scope
        this.job = job
    }
    return scope
}

fun <T> requestApi(scope: CoroutineScope, block: ApiCall<T>.() -> Unit): Job {
    return scope.launch {
        // The block only fills in the ApiCall's fields; the request starts at api().
        val apiCall = ApiCall<T>().apply(block)
        try {
            val apiResponse = apiCall.api()
            // An errorCode of 0 means success; any other code becomes an ApiException2 carrying
            // the code, message and data.
            if (apiResponse.errorCode == 0) {
                NetLog.INSTANCE.debug("req success:${apiResponse.data}")
                apiCall.dataBlock?.invoke(apiResponse.data)
            } else {
                val apiException = ApiException2(apiResponse.errorCode, apiResponse.errorMessage, apiResponse.data)
                handleError(apiException, apiCall.condition)
                apiCall.receiverBlock?.invoke(apiException)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Cancellation skips the error callbacks, but the finally block still runs onFinish.
            if (e !is CancellationException) {
                val apiException2 = ApiException2(errorMessage = "网络错误，请重试")
                handleError(apiException2, apiCall.condition)
                apiCall.receiverBlock?.invoke(apiException2)
            } else {
                NetLog.INSTANCE.debug("Job was cancelled")
                return@launch
            }
        } finally {
            apiCall.onFinish?.invoke()
        }
    }
}

/**
 * Code 400 is always skipped, and a condition that returns false also ends the handling early.
 */
private suspend fun handleError(exception: ApiException2, condition: (suspend (ApiException2) -> Boolean)?) {
    // 400 错误不在此处理
    if (exception.errorCode == 400) {
        return
    }

    if (condition != null && !condition(exception)) {
        return
    }

    exception.errorMessage?.length
}
