/*
 * Sends a nickname change through requestViewModelApi and, in its setDataBlock, publishes the
 * submitted nickname to the nickname LiveData for observers.
 */
package com.jz.yunszixi.network.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jz.yunszixi.network.ApiHolder
import com.jz.yunszixi.network.requestViewModelApi

/**
 * 和用户相关的接口
 */
class YszxUserViewModel : ViewModel() {
    val result = MutableLiveData<Any>()
    val nickname = MutableLiveData<String>()
    fun updateUserInfo(nickname:String){
        val map = mapOf("nickname" to nickname)
        requestViewModelApi<Any>{
            api{
                ApiHolder.INSTANCE.apiService.changeNickname(map)
            }
            setDataBlock {
                // The qualifier is needed because the parameter nickname shadows this property.
                this@YszxUserViewModel.nickname.value = nickname
            }
        }
    }
}
