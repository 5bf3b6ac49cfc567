/*
 * Holds the agreement dialog's shared callback and the agree button's background setting.
 */
package com.appsdk.core.ui.kit.agreement

/**
 * 协议弹窗的回调入口和按钮样式
 */
object Router {
    var callback: RouterCallback = RouterCallback()

    class ButtonStyle {
        // 0 leaves the layout's own background in place.
        var backgroundRes: Int = 0
    }
}
