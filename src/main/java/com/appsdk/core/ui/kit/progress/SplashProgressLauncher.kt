/*
 * Advances the splash bar in 20 even steps over SplashProgress.duration on the main thread, then
 * calls onEnd once.
 */
package com.appsdk.core.ui.kit.progress

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import com.mm.pp.vv.ui.utils.ResourceUtil

/**
 * 启动页进度条：在SplashProgress的时长内从0走到100，结束后回调
 */
class SplashProgressLauncher {

    fun start(activity: Activity, onEnd: () -> Unit) {
        val bar = activity.findViewById<ProgressBar?>(ResourceUtil.getViewId(activity, "pb_splash"))
        val config = SplashProgress.config
        if (bar != null && config.progressDrawable != 0) {
            bar.progressDrawable = activity.getDrawable(config.progressDrawable)
        }
        bar?.max = STEPS
        val handler = Handler(Looper.getMainLooper())
        // This is integer division: the default 1000 gives 50 ms per step, and a duration under 20
        // gives 0, so the steps run back to back.
        val stepMillis = (SplashProgress.duration / STEPS).toLong()
        var step = 0
        handler.post(object : Runnable {
            override fun run() {
                // Once the activity is finishing, the chain of posts stops and onEnd is never
                // called.
                if (activity.isFinishing) return
                bar?.progress = step
                // Step 0 is shown at once, so onEnd comes after 20 delays, roughly the full
                // duration; if the bar is absent, the timing still runs.
                if (step >= STEPS) {
                    onEnd()
                } else {
                    step++
                    handler.postDelayed(this, stepMillis)
                }
            }
        })
    }

    private companion object {
        const val STEPS = 20
    }
}
