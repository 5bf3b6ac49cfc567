/*
 * Reads the platform's status_bar_height dimension in pixels, giving 0 when the platform has no
 * such resource.
 */
package com.mm.pp.vv.ui.utils

import android.content.Context

object StatusBarUtils {
    fun getStatusBarHeight(): Int = ScreenUtils.getStatusBarHeight(AppHolder.getContext())
}

object ScreenUtils {
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
