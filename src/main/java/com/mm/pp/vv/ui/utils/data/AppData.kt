/*
 * Posts an empty string on the updateUserInfo LiveEventBus channel, which wakes every observer of
 * that key.
 */
package com.mm.pp.vv.ui.utils.data

import com.jeremyliao.liveeventbus.LiveEventBus

/** 登录后刷新各页面的用户数据 */
object AppData {
    fun refresh() {
        LiveEventBus.get<String>("updateUserInfo").post("")
    }
}
