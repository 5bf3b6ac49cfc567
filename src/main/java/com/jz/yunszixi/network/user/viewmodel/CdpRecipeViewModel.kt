/*
 * Requests a recipe picture upload by sending the file extension and directory name through
 * ApiServices.videoToolApi.uploadVideoTool. A non-null response is published to picUpdateResult
 * for observers, while a null response or an error only shows a toast.
 */
package com.jz.yunszixi.network.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jz.yunszixi.network.api.ApiServices
import com.jz.yunszixi.network.request.requestInViewModel
import com.jz.yunszixi.network.user.model.CdpRecipePicUpdateEntity
import com.mm.pp.vv.ui.utils.Toaster

class CdpRecipeViewModel : ViewModel() {

    // 图片上传结果
    val picUpdateResult = MutableLiveData<CdpRecipePicUpdateEntity>()

    // 上传图片
    fun uploadRecipePic(fileExt: String, dirName: String) {
        // The values are passed through unchanged under the keys file_ext and dir_name.
        val param = mapOf(
            "file_ext" to fileExt,
            "dir_name" to dirName
        )

        requestInViewModel {
            fetch { ApiServices.videoToolApi.uploadVideoTool(param) }
            onSuccess { entity ->
                if (entity != null) {
                    picUpdateResult.value = entity
                } else {
                    Toaster.show("上传失败，返回数据异常")
                }
            }
            // Falls back to a generic message when the error carries no msg.
            onError { Toaster.show(it.msg?: "上传失败") }
        }
    }

}
