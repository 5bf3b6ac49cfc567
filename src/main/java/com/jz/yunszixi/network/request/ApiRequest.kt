/*
 * Runs a network call described by a RequestBuilder block inside a coroutine: the fetch runs on
 * the IO dispatcher, then on Main the response is logged and either handed to onSuccess when
 * errorCode is 0 or turned into an ApiException that passes through handleError and then
 * onComplete. Thrown exceptions other than cancellation take that same error path, and onFinally
 * runs last in every case. The ViewModel extension reuses a scope held by a ScopeViewModel,
 * creating and storing one on first use.
 */
package com.jz.yunszixi.network.request

import androidx.lifecycle.ViewModel
import com.jz.yunszixi.network.ScopeViewModel
import com.jz.yunszixi.network.core.ApiException
import com.jz.yunszixi.network.core.ApiResponse
import com.jz.yunszixi.network.util.NetLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds one multi-line string so code, message and data land together in a single debug log
 * entry.
 */
private fun <T> logResponse(response: ApiResponse<T>) {
    val logMessage = buildString {
        append("\n----------------- RESPONSE START -----------------\n")
        append("Code: ${response.errorCode}\n")
        append("Msg: ${response.errorMessage}\n")
        append("Data: ${response.data}\n")
        append("----------------- RESPONSE END -----------------")
    }
    NetLog.INSTANCE.debug(logMessage)
}

private suspend fun handleError(
    exception: ApiException,
    onError: (suspend (ApiException) -> Boolean)?
) {
    // 认证错误日志
    if (exception.isAuthError()) {
        NetLog.INSTANCE.warn("Auth error: ${exception.msg}")
    }
    
    // 调用错误回调
    onError?.let { callback ->
        val shouldShowErrorMsg = callback(exception)
        // A callback returning false has handled the error itself and skips the toast log below; a
        // null callback or true lets it through.
        if (!shouldShowErrorMsg) return
    }
    
    exception.msg?.let { NetLog.INSTANCE.debug("Show error toast: $it") }
}

fun <T> request(
    scope: CoroutineScope,
    block: RequestBuilder<T>.() -> Unit
): Job {
    val requestBuilder = RequestBuilder<T>()
    // The block runs synchronously on the caller's thread, so every callback is set before the
    // coroutine starts.
    requestBuilder.block()

    return scope.launch {
        try {
            val response = withContext(Dispatchers.IO) {
                requestBuilder.fetch()
            }

            withContext(Dispatchers.Main) {
                logResponse(response)

                when {
                    // Only code 0 counts as success; this path invokes onSuccess with the data but
                    // never onComplete.
                    response.errorCode == 0   -> {
                        requestBuilder.onSuccess?.invoke(response.data)
                    }
                    else -> {
                        val exception = ApiException(response.errorCode, response.errorMessage, response.data)
                        handleError(exception, requestBuilder.onError)
                        requestBuilder.onComplete?.invoke(exception)
                    }
                }
            }
        } catch (e: Exception) {
            // 打印异常
            e.printStackTrace()
            NetLog.INSTANCE.error("Request exception: ${e.message}", e)
            
            withContext(Dispatchers.Main) {
                // Cancellation skips onError and onComplete, though onFinally in the finally block
                // still runs.
                when (e) {
                    is CancellationException -> {
                        // 协程被取消，这不是一个错误
                        NetLog.INSTANCE.debug("Job was cancelled")
                        // 不调用错误回调
                        return@withContext
                    }
                    else -> {
                        val exception = ApiException.create()
                        handleError(exception, requestBuilder.onError)
                        requestBuilder.onComplete?.invoke(exception)
                    }
                }
            }
        } finally {
            // onFinally runs after success, error code, exception or cancellation alike;
            // NonCancellable lets it switch to Main in a cancelled job.
            withContext(NonCancellable + Dispatchers.Main) {
                requestBuilder.onFinally?.invoke()
            }
        }
    }
}

/**
 * 在 ViewModel 中使用的便捷扩展函数
 */
fun <T> ViewModel.requestInViewModel(
    block: RequestBuilder<T>.() -> Unit
): Job {
    return request(getOrCreateScope(this), block)
}

/**
 * 获取或创建作用域
 */
private fun getOrCreateScope(model: ViewModel): CoroutineScope {
    // A ViewModel that is not a ScopeViewModel gets a fresh scope on every call, and that scope is
    // kept nowhere.
    val scopeModel = model as? ScopeViewModel
    var scope = scopeModel?.scope
    
    if (scope != null) return scope
    
    // SupervisorJob keeps one failed request from cancelling sibling requests in the same scope.
    val job = SupervisorJob()
    scope = CoroutineScope(job + Dispatchers.Main.immediate)
    
    scopeModel?.apply {
        this.scope = scope
        this.job = job
    }
    
    return scope
}
