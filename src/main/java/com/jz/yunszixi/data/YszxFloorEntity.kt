/*
 * Serializable holder for one floor: its number, an editable name, its own mutable classroom list
 * and a mutable selection flag.
 */
package com.jz.yunszixi.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class YszxFloorEntity (
    val floor: Int? = null,
    var floorName: String? = null, // 楼名
    val classList: MutableList<YszxClassroomEntity>, // 教室列表
    var isSelected: Boolean = false // 是否选中
): Serializable
