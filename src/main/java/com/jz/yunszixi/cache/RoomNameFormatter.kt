package com.jz.yunszixi.cache

/**
 * 教室名称：楼（level）的名字和“N楼 教室”名字
 */
object RoomNameFormatter {

    /** The buildings of the campus map by level. */
    private val levelNames = mapOf(
        1 to "小学部",
        2 to "初中部",
        3 to "高中部",
        4 to "大学部",
        5 to "实验楼",
        6 to "在职部",
        7 to "图书馆"
    )

    /** An empty string for an unknown level. */
    fun levelName(level: Int?): String = levelNames[level] ?: ""

    /** For example floor 3, class 305 gives "3楼305教室". */
    fun roomName(level: Int?, floor: Int?, classId: Int?): String = "${floor ?: ""}楼${classId ?: ""}教室"
}
