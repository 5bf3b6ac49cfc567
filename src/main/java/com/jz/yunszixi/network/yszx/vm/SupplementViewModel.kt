/*
 * Sends a supplementary study record to the backend. submitSupplement turns a
 * FocusedPlanSubmitEntity and an icon into a string-keyed map, sending goal under both "label" and
 * "goal" and a missing history_id as 0. It posts the map through requestViewModelApi to
 * saveHistoryStudy, then reports the result to the caller's callbacks and to submitResult.
 */
package com.jz.yunszixi.network.yszx.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jz.yunszixi.network.ApiHolder
import com.jz.yunszixi.network.requestViewModelApi
import com.jz.yunszixi.network.yszx.data.FocusedPlanSubmitEntity

/**
 * 补录 ViewModel
 */
class SupplementViewModel : ViewModel() {

    /** 提交结果 */
    val submitResult = MutableLiveData<Boolean>()

    /**
     * 提交补录
     *
     * @param data 全部数据（含 goal=label、rest_duration 等）
     * @param icon 图标
     */
    fun submitSupplement(data: FocusedPlanSubmitEntity, icon: String,
                                  onSuccess: () -> Unit,
                                  onFailed: (String) -> Unit) {
        // 构建后端 map
        val map = mapOf(
            "label" to data.goal,
            "goal" to data.goal,
            "focus_duration" to data.focus_duration,
            "icon" to icon,
            "start_time" to data.start_time,
            "end_time" to data.end_time,
            "rest_duration" to data.rest_duration,
            "history_id" to (data.history_id ?: 0)
        )
        Log.d("YszxSupplement", "submitSupplement request map: $map")

        requestViewModelApi {
            api {
                ApiHolder.INSTANCE.apiService.saveHistoryStudy(map)
            }
            setDataBlock { entity ->
                Log.d("YszxSupplement", "submitSupplement success, response: ${entity?.history_id}")
                // Only true is ever posted here, because failures go through onFailed alone, so
                // observers of submitResult never see false.
                submitResult.value = true
                onSuccess()
            }
            setReceiverBlock { e ->
                Log.e("YszxSupplement", "submitSupplement failed, code=${e.errorCode}, msg=${e.errorMessage}, map=$map")
                // If errorMessage is null, the default text is used, so onFailed always gets a
                // non-null string.
                onFailed(e.errorMessage ?: "提交失败")
            }
        }
    }

}
