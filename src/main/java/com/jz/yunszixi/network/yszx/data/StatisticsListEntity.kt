/*
 * Holds one focus-session record: goal, summary, start time, planned, actual and rest durations,
 * label and icon.
 */
package com.jz.yunszixi.network.yszx.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every field is nullable, but only four have null defaults.
 */
@Keep
data class StatisticsListEntity(
    val history_id: Int? = null,
    val goal: String?,
    val summary: String?,
    val start_time: String?,  // 开始时间
    //专注时长
    val focus_duration: Int?,
    //实际专注时长
    val actual_focus_duration: Int?,
    //休息时长
    val rest_duration: Int? = null,
    val label:String ? = null,
    val icon: String ? = null,
) : Serializable
