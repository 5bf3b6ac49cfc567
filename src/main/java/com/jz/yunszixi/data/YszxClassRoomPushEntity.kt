/*
 * Serializable, fully mutable record combining a level, floor, class and seat choice with a goal
 * and focus and rest durations. Every field is nullable; is_continue defaults to false, all others
 * to null.
 */
package com.jz.yunszixi.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class YszxClassRoomPushEntity(
    var level: Int? = null,
    var floor: Int? = null,
    var floorName: String? = null,
    var classid: Int? = null,
    var className: String? = null,
    var seat: Int? = null,
    var goal: String? = null,
    var focus_duration: Int? = null,
    var rest_duration: Int? = null,
    var focus_img: Int? = null,
    var is_continue: Boolean? = false
): Serializable
