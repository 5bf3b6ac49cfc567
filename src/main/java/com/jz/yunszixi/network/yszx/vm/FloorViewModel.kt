/*
 * Sends the level and floor to the shared API service's getFloorInfo call and publishes any
 * non-null result through LiveData. onLineNum returns the same MutableLiveData instance held
 * privately, so observers see every value set by loadFloorOnLineNum.
 */
package com.jz.yunszixi.network.yszx.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jz.yunszixi.network.ApiHolder
import com.jz.yunszixi.network.requestViewModelApi
import com.jz.yunszixi.network.yszx.data.FloorOnLineNumEntity

class FloorViewModel : ViewModel() {
    private val onLineNumLiveData: MutableLiveData<FloorOnLineNumEntity> =
        MutableLiveData<FloorOnLineNumEntity>()

    val onLineNum: MutableLiveData<FloorOnLineNumEntity>
        get() = onLineNumLiveData

    fun loadFloorOnLineNum(level: Int, floor: Int) {
        // Request parameters go under the keys "level" and "floor"; for example, level 2 and floor
        // 5 produce {level=2, floor=5}.
        val txtMap = mutableMapOf<String, Int>()
        txtMap["level"] = level
        txtMap["floor"] = floor
        requestViewModelApi {
            api {
                ApiHolder.INSTANCE.apiService.getFloorInfo(txtMap)
            }
            setDataBlock {
                // A null result leaves the previous value in place, so observers are not notified.
                if (it != null) {
                    onLineNumLiveData.value = it
                }
            }
        }
    }
}
