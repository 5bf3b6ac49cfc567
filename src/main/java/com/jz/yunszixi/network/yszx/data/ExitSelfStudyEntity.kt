/*
 * Carries actual_focus_duration beside focus_duration, plus the goal and history_id; every field
 * is nullable.
 */
package com.jz.yunszixi.network.yszx.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ExitSelfStudyEntity(
    val actual_focus_duration: Int?,
    val focus_duration: Int?,
    val goal: String?,
    val history_id: Int?
): Serializable {
}
