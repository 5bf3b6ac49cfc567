/*
 * Study totals plus a list of StatisticsListEntity rows.
 */
package com.jz.yunszixi.network.yszx.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Totals are nullable; items is non-null and has no default.
 */
@Keep
data class StatisticsEntity(
    val focus_count: Int?,
    val focus_duration: Int?,
    val items: List<StatisticsListEntity>,
    val study_days: Int?
): Serializable
