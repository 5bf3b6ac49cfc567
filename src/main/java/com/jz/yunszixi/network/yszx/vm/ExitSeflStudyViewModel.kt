/*
 * Asks the server to leave the self-study room and publishes its reply through a LiveData from
 * getExitInfo, which callers observe before calling exitSelfStudy.
 */
package com.jz.yunszixi.network.yszx.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jz.yunszixi.network.ApiHolder
import com.jz.yunszixi.network.requestViewModelApi
import com.jz.yunszixi.network.yszx.data.ExitSelfStudyEntity

class ExitSeflStudyViewModel : ViewModel() {

    private val exitInfo = MutableLiveData<ExitSelfStudyEntity>()

    fun getExitInfo() : MutableLiveData<ExitSelfStudyEntity> = exitInfo

    /**
     * 离开自习室
     */
    fun exitSelfStudy() {
        requestViewModelApi<ExitSelfStudyEntity> {
            api {ApiHolder.INSTANCE.apiService.exit()}
            setDataBlock {
                // A null reply is ignored and exitInfo keeps its previous value.
                it ?: return@setDataBlock
                exitInfo.value = it
            }
        }
    }
}
