/*
 * Mutable plan built for submission; it adds end_time, focus_color, label and history_id to the
 * fields FocusedPlanEntity has.
 */
package com.jz.yunszixi.network.yszx.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every property is a var defaulting to null, so an empty instance can be filled in step by step;
 * classId has no SerializedName here, so Gson writes it under the key "classId".
 */
@Keep
data class FocusedPlanSubmitEntity(
    var level: Int? = null,              // 层级
    var floor: Int? = null,              // 楼层
    var classId: Int? = null,              // 班级（班级ID）
    var seat: Int? = null,               // 座位（座位ID）
    var goal: String? = null,            // 目标内容
    var focus_duration: Int? = null,     // 专注时间
    var rest_duration: Int? = null,      // 休息时间
    var focus_img: Int? = null,          // 专注状态背景图
    var focus_color: String? = null,          // 专注状态背景颜色
    var start_time: String? = null,      // 开始时间
    var end_time: String? = null,        // 结束时间
    var history_id: Int? = null,             // 专注记录ID（后台返回）
    var label: String? = null

) : Serializable
