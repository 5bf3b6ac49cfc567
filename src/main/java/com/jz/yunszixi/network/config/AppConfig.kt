/*
 * Reports whether the running app is debuggable by testing the FLAG_DEBUGGABLE bit of its
 * application info.
 */
package com.jz.yunszixi.network.config

import android.content.pm.ApplicationInfo
import com.mm.pp.vv.ui.utils.AppHolder

object AppConfig {

    object DebugFlags {
        /** True for a debuggable build of the app. */
        fun isDebug(): Boolean = (AppHolder.getApp().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
