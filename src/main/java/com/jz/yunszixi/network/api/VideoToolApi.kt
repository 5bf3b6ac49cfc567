package com.jz.yunszixi.network.api

import com.jz.yunszixi.network.core.ApiResponse
import com.jz.yunszixi.network.user.model.CdpRecipePicUpdateEntity
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 上传相关接口
 */
interface VideoToolApi {

    /**
     * 获取图片上传地址：{file_ext, dir_name} -> {presigned_url, relative_url}
     */
    @POST("/common/upload_url")
    suspend fun uploadVideoTool(@Body param: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<CdpRecipePicUpdateEntity>
}
