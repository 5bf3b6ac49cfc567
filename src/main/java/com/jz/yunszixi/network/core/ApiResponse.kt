package com.jz.yunszixi.network.core

import androidx.annotation.Keep
import yszxNYE.yszxNYE.yszxd37.yszxDFo.yszxZqx5

/**
 * 统一的 API 返回结果模型，包含错误码、错误消息和数据
 */
@Keep
data class ApiResponse<T>(
    @yszxZqx5("error_code")
    val errorCode: Int? = null,
    @yszxZqx5("error_message")
    val errorMessage: String? = null,
    @yszxZqx5("data")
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
        // A null errorCode is not zero, so a response without a code becomes an Error.
        return if (isSuccess) {
            // Success can still carry null data.
            ApiResult.Success(data)
        } else {
            ApiResult.Error(ApiException(errorCode, errorMessage, data))
        }
    }
}
