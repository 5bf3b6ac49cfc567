/*
 * Returns a random UUID made on the first call and kept in its own preferences file, so later
 * calls give the same value until the app's data is cleared.
 */
package com.mm.pp.vv.ui.utils

import android.content.Context
import java.util.UUID

/**
 * 设备标识：首次生成后保存在本地，之后一直使用同一个
 */
object DeviceIdHelper {
    private const val KEY_QID = "key_device_qid"

    @JvmStatic
    fun getQid(): String {
        val prefs = AppHolder.getContext().getSharedPreferences("yszx_device", Context.MODE_PRIVATE)
        return prefs.getString(KEY_QID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_QID, it).apply()
        }
    }
}
