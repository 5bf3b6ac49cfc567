/*
 * Read-only plan record with nullable placement, timing and goal fields.
 */
package com.jz.yunszixi.network.yszx.data

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key "class" into classId, because class is a reserved word in Kotlin.
 */
@Keep
data class FocusedPlanEntity (
    @field:SerializedName(value = "class") val classId: Int? = null,
    val floor: Int?,
    val focus_duration: Int?,
    val focus_img: Int?,
    val goal: String?,
    val level: Int?,
    val rest_duration: Int?,
    val seat: Int?,
    val start_time: String?,
) : Serializable
