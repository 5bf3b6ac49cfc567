/*
 * Application subclass that stores itself in a static field and, in the main process only,
 * registers lifecycle callbacks that track whether any activity is started. When the last started
 * activity stops, the time is recorded. The next activity start after that, once more than the
 * stored timeout has passed, shows the agreement dialog again.
 */
package com.jz.yunszixi

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Process
import com.mm.pp.vv.ui.utils.AgreementDialog
import com.mm.pp.vv.ui.utils.AppHolder

class YszxStartApp : AppHolder() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before the main-process check, so the companion field is readable in every
        // process; reading it before this line throws, because the field is lateinit.
        application = this
        if (isMainProcess()) {
            registerForegroundTracker()
        }
    }

    fun registerForegroundTracker() {
        registerActivityLifecycleCallbacks(ForegroundTracker())
    }

    class ForegroundTracker : ActivityLifecycleCallbacks {
        /**
         * Goes up on each start and down on each stop, so it reaches zero only when no activity of
         * this app is started.
         */
        private var startedCount = 0
        private var stoppedAt = 0L
        private var inBackground = false

        // 设置挂羚几时间后弹出
        private var backgroundTimeoutMillis = 0L

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (inBackground && System.currentTimeMillis() - stoppedAt > backgroundTimeoutMillis) {
                // Cleared before showing, so later starts in the same foreground stretch do not
                // show the dialog again; with the timeout at 0, any return after at least 1 ms
                // away qualifies.
                inBackground = false
                AgreementDialog.instance.show(true)
            }
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            if (startedCount == 0) {
                inBackground = true
                // Compared with the clock on the next start to measure how long the app was in the
                // background.
                stoppedAt = System.currentTimeMillis()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    /**
     * Tries up to three checks in order, each only if the earlier ones gave false: the
     * running-process entry matching this pid, processNameOf for this pid, and
     * Application.getProcessName() on API 28 and above.
     */
    fun isMainProcess(): Boolean {
        var ret = false
        val pid = Process.myPid()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list counts as size 0, so the loop is skipped.
        if (manager.runningAppProcesses?.size ?: 0 > 0) {
            for (processInfo in manager.runningAppProcesses) {
                if (processInfo.pid == pid) {
                    ret = AppHolder.packageName() == processInfo.processName
                    break
                }
            }
        }
        if (!ret) {
            val processName = processNameOf(Process.myPid())
            ret = AppHolder.packageName() == processName
        }
        if (!ret && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ret = Application.getProcessName() == AppHolder.packageName()
        }
        return ret
    }

    companion object {
        lateinit var application: Application
    }
}
