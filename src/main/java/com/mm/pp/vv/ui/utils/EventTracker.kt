/*
 * Writes each event as one info log line; for example, onEvent("a", "b", null) logs event=a sub=b
 * params=null.
 */
package com.mm.pp.vv.ui.utils

import android.util.Log

/**
 * 埋点：没有外部统计服务，事件写入日志
 */
object EventTracker {
    private const val TAG = "EventTracker"

    fun onEvent(event: String, subEvent: String, params: Any?) {
        Log.i(TAG, "event=$event sub=$subEvent params=$params")
    }
}
