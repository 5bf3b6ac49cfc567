/*
 * Holds the error code, message and payload read from snake_case JSON keys, and turns them into an
 * ApiResult in which only a code of exactly 0 means success.
 */
package com.jz.yunszixi.network.core

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 统一的 API 返回结果模型，包含错误码、错误消息和数据
 */
@Keep
data class ApiResponse<T>(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("error_message")
    val errorMessage: String? = null,
    @SerializedName("data")
    val data: T? = null
) {
    /**
     * 是否为成功状态
     */
    val isSuccess: Boolean
        get() = errorCode == 0

    /**
     * 转换为 ApiResult
     */
    fun toResult(): ApiResult<T> {
        // A missing (null) code also counts as failure.
        return if (isSuccess) {
            ApiResult.Success(data)
        } else {
            // The payload is kept on the error as well.
            ApiResult.Error(ApiException(errorCode, errorMessage, data))
        }
    }
}
