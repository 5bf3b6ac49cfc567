/*
 * Loads statistics and deletes study-history records through requestViewModelApi, and posts each
 * result to its own LiveData for the screen to observe. The statistics request fills
 * statisticsLiveData, and a delete posts true or false to deleteResultLiveData.
 */
package com.jz.yunszixi.network.yszx.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jz.yunszixi.network.ApiHolder
import com.jz.yunszixi.network.requestViewModelApi
import com.jz.yunszixi.network.yszx.data.StatisticsEntity
import com.jz.yunszixi.network.yszx.data.StatisticsListEntity

class StatisticsViewModel : ViewModel() {
    val statisticsLiveData = MutableLiveData<StatisticsEntity>()
    val deleteResultLiveData = MutableLiveData<Boolean>()

    fun getStatisticsInfo() {
        requestViewModelApi {
            api { ApiHolder.INSTANCE.apiService.getStatistics() }
            // A null payload leaves statisticsLiveData untouched, so observers keep the last
            // statistics rather than receiving null.
            setDataBlock { data ->
                data?.let { statisticsLiveData.value = it }
            }
        }
    }

    fun deleteRecord(item: StatisticsListEntity) {
        val historyId = item.history_id
        if (historyId == null || historyId <= 0) {
            // history_id 为空或不大于 0 时无需调用接口，直接通知成功
            deleteResultLiveData.value = true
            return
        }
        val params = mapOf("history_id" to historyId)
        requestViewModelApi {
            api { ApiHolder.INSTANCE.apiService.deleteHistoryStudy(params) }
            // The data block posts true and the receiver block posts false, so observers tell the
            // outcome only by this boolean.
            setDataBlock { deleteResultLiveData.value = true }
            setReceiverBlock { deleteResultLiveData.value = false }
        }
    }
}
