package com.jz.yunszixi.network.yszx.data

import androidx.annotation.Keep
import java.io.Serializable

//在线人数
@Keep
data class StudyOnLineNumEntity(
    val online_users: Int? = null
) : Serializable
