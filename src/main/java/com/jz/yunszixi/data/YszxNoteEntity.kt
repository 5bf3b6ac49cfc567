/*
 * Serializable note record: title, content and file path can change, while creation time and
 * duration are fixed once built.
 */
package com.jz.yunszixi.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class YszxNoteEntity(
    var title: String, // 标题名
    var content: String, // 笔记内容
    val createTime: Long, // 创建时间
    val duration: Long, // 时长
    var filePath: String, // 文件路径
): Serializable
