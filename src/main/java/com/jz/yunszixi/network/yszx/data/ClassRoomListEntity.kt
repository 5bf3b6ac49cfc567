/*
 * Holds one online user's seat, goal, durations and profile; every field except isRest and
 * isCreate is a nullable val, while those two are mutable vars.
 */
package com.jz.yunszixi.network.yszx.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ClassRoomListEntity(
    val uid: Int?,
    val seat: Int?,
    val start_time: String?,
    val goal: String?,
    val focus_duration: Int?,
    val rest_duration: Int?,
    val nick_name: String?,
    val avatar: String?,
    val focus_img: Int?,
    var isRest: Boolean = false, // 默认不是休息状态
    var isCreate: Boolean = false  // 默认没有创建专注信息
) : Serializable
