/*
 * Serializable level with an optional number and name and a mutable floor list, which copy()
 * shares rather than duplicates.
 */
package com.jz.yunszixi.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class YszxClassEntity(
    val level: Int? = null,
    var levelName: String? = null,
    val floorList: MutableList<YszxFloorEntity>): Serializable {
}
