package com.jz.yunszixi.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * repeatWeek may be null; updating state changes equals and hashCode.
 */
@Keep
data class YszxTodoEntity(
    val name: String, // 待办名字
    val remark: String, // 备注
    val type: Int, // 类型
    val createTime: Long, // 创建时间
    val startTime: Long, // 待办开始时间
    val startDate: String, // 待办日期
    var state: Int, // 状态
    val repeatWeek: List<Int>? = null, // 重复的星期
): Serializable
