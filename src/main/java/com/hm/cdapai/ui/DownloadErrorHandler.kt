/*
 * Coroutine exception handler, keyed as CoroutineExceptionHandler so it can be passed straight to
 * launch. It logs an uncaught download failure and posts a save-failed toast to the UI thread.
 */
package com.hm.cdapai.ui

import android.content.Context
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 下载异常处理器
 * 用于捕获下载过程中的异常并显示相应的错误提示
 *
 * @property appContext 应用上下文，防止内存泄漏
 */
class DownloadErrorHandler(private val appContext: Context) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    /**
     * 处理协程中发生的异常
     *
     * @param context 协程上下文
     * @param throwable 抛出的异常对象
     */
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        // The handler runs on the failing coroutine's thread, which is why the toast is handed to
        // the UI thread.
        throwable.printStackTrace() // 打印异常堆栈，便于调试
        // 切换到主线程提示保存失败
        com.luck.picture.lib.thread.PictureThreadUtils.runOnUiThread(SaveFailureToastRunnable(appContext))
    }
}
