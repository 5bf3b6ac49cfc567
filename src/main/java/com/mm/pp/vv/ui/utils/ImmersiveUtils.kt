/*
 * Makes the status bar transparent. prepareWindow must run first, because a status bar color takes
 * effect only when the window draws bar backgrounds and is not translucent.
 */
package com.mm.pp.vv.ui.utils

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager

/**
 * 沉浸式：内容延伸到透明的状态栏下
 */
object ImmersiveUtils {
    fun prepareWindow(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    fun applyImmersive(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
