/*
 * Fetches one classroom's details from the API by level, floor and class number, and publishes the
 * result through a LiveData that callers get from getRoomInfo and observe.
 */
package com.jz.yunszixi.network.yszx.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jz.yunszixi.network.ApiHolder
import com.jz.yunszixi.network.requestViewModelApi
import com.jz.yunszixi.network.yszx.data.ClassRoomEntity

class ClassRoomViewModel:ViewModel() {

    private val roomInfo = MutableLiveData<ClassRoomEntity>()

    fun getRoomInfo() : MutableLiveData<ClassRoomEntity> = roomInfo

    fun getClassRoomInfo(level:Int,floor:Int,classNo:Int) {
        val map = mapOf<String,Int>(
            "level" to level,
            "floor" to floor,
            "class" to classNo
        )
        requestViewModelApi<ClassRoomEntity> {
            api { ApiHolder.INSTANCE.apiService.getClassInfo(map) }
            setDataBlock {
                // A null response is dropped, so observers keep the previously loaded room, or get
                // no update if none was loaded yet.
                it ?: return@setDataBlock
                roomInfo.value = it
            }
        }
    }
}
