/*
 * Posts a summary for a history entry through the shared API service's summarize call and
 * publishes any non-null response through submitResult. Callers invoke submitReport and then
 * observe submitResult.
 */
package com.jz.yunszixi.network.yszx.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jz.yunszixi.network.ApiHolder
import com.jz.yunszixi.network.requestViewModelApi

class ReportViewModel : ViewModel() {

    private val submitResultLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    val submitResult: MutableLiveData<Any?>
        get() = submitResultLiveData

    fun submitReport(historyId: Int, summary: String) {
        // The value type is Any so the map can carry both the integer id and the summary text.
        val txtMap = mutableMapOf<String, Any>()
        txtMap["history_id"] = historyId
        txtMap["summary"] = summary
        requestViewModelApi {
            api {
                ApiHolder.INSTANCE.apiService.summarize(txtMap)
            }
            setDataBlock {
                // A null response is dropped, so observers keep the last result.
                if (it != null) {
                    submitResultLiveData.value = it
                }
            }
        }
    }
}
