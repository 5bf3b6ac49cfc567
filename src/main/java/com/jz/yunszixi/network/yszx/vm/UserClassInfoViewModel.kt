/*
 * Fetches the user's info through getMyInfo and exposes it as classInfo LiveData; each call to
 * getUserClassInfo starts a new load.
 */
package com.jz.yunszixi.network.yszx.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jz.yunszixi.network.ApiHolder
import com.jz.yunszixi.network.requestViewModelApi
import com.jz.yunszixi.network.yszx.data.FocusedPlanEntity

class UserClassInfoViewModel : ViewModel() {

    val classInfo = MutableLiveData<FocusedPlanEntity>()

    fun getUserClassInfo() {
        requestViewModelApi {
            api {
                ApiHolder.INSTANCE.apiService.getMyInfo()
            }
            setDataBlock { entity ->
                if (entity != null) {
                    // A null entity is skipped, so classInfo keeps its last value.
                    classInfo.value = entity
                }
            }
        }
    }
}
