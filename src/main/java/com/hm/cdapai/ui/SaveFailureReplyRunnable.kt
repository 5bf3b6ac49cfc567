/*
 * UI-thread task that shows the save-failed toast and answers the waiting JS callback with "0".
 * Any exception from either step is swallowed.
 */
package com.hm.cdapai.ui

import android.content.Context
import android.widget.Toast
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * runnable: 在主线程回复 JS 保存失败
 */
class SaveFailureReplyRunnable(private val appContext: Context, private val callback: WVJBWebView.WVJBResponseCallback<Any?>) : Runnable {


    override fun run() {
        try {
            Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show()
            callback.onResult("0") // 失败回调 JS
        } catch (_: Exception) {
        }
    }


}
