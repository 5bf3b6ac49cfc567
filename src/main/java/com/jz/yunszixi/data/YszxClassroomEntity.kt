/*
 * Serializable classroom with a fixed id, a changeable name and a count that defaults to 0 rather
 * than null.
 */
package com.jz.yunszixi.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class YszxClassroomEntity(
    val classid: Int? = null,
    var className: String? = null,
    var count: Int? = 0
): Serializable
