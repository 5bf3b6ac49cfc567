/*
 * Pairs an is_collect flag with the online_users array of ClassRoomListEntity records.
 */
package com.jz.yunszixi.network.yszx.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ClassRoomEntity(val is_collect:Int, val online_users: Array<ClassRoomListEntity>) : Serializable
