/*
 * Application base that stores itself for static context access and tracks the latest created or
 * resumed activity through lifecycle callbacks. It also registers ARouter's route tables and then
 * starts ARouter. Other helpers reach the app context and the current activity through the
 * companion.
 */
package com.mm.pp.vv.ui.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File
import java.lang.ref.WeakReference

/**
 * 基础Application：保存全局Context，记录当前Activity，并启动ARouter
 */
open class AppHolder : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so getContext works for code run from the callbacks and the
        // router start below.
        app = this
        registerActivityLifecycleCallbacks(CurrentActivityTracker())
        startRouter()
    }

    /**
     * ARouter finds its route tables by scanning the dex files, or through the register plugin's
     * calls of LogisticsCenter.register; the app's root index and ARouter's own tables are handed
     * to that same entry here, as the plugin does.
     */
    private fun startRouter() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (table in listOf("Root\$\$app", "Root\$\$arouterapi", "Providers\$\$arouterapi")) {
            // For "Root$$app" this passes com.alibaba.android.arouter.routes.ARouter$$Root$$app.
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$table")
        }
        // Init comes after the register calls, so the tables are in place when ARouter starts.
        ARouter.init(this)
    }

    /**
     * 根据pid获取进程名
     */
    fun processNameOf(pid: Int): String? {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The running-process list is tried first; /proc is read only when that list has no entry
        // for pid.
        manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.let { return it.processName }
        return try {
            // The cmdline text ends in NUL padding, which the trim removes because NUL is below
            // space; an empty result or any read failure gives null.
            File("/proc/$pid/cmdline").readText().trim { it <= ' ' }.ifEmpty { null }
        } catch (e: Exception) {
            null
        }
    }

    private class CurrentActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Activities are held weakly and current is not cleared on destroy, so get() may give
            // null once the activity is collected.
            current = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            current = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        /**
         * Reading it before onCreate has run throws UninitializedPropertyAccessException.
         */
        private lateinit var app: Application
        internal var current: WeakReference<Activity>? = null

        @JvmStatic
        fun getApp(): Application = app

        @JvmStatic
        fun getContext(): Context = app.applicationContext

        @JvmStatic
        fun packageName(): String = app.packageName
    }
}
