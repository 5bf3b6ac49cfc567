package com.jz.yunszixi.network.yszx.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Description: 课程在线人数数据
 */

@Keep
data class ClassOnLineNumEntity(
    @SerializedName("class")
    val classId: Int? = null,
    val count: Int? = null
) : Serializable
