/*
 * Keeps one focus plan per user, persisted as a whole map in AgreementStore, and runs Android
 * countdown timers that report the plan's focus and rest phases to registered listeners.
 * scheduleTimers reads the current user's plan, cancels any running timer and starts at most one
 * new one, whose callbacks go to every listener in the shared list.
 */
package com.jz.yunszixi.cache

import android.os.CountDownTimer
import com.jz.yunszixi.network.session.UserSession
import com.jz.yunszixi.network.yszx.data.FocusedPlanEntity
import com.mm.pp.vv.ui.utils.AgreementStore

object FocusPlanManager {

    private val listeners: MutableList<PlaybackListener> = mutableListOf()

    /**
     * Keyed by the user id, or 0 when no user info is available, so plans saved without a user
     * share one slot.
     */
    private var focusPlanMap: HashMap<Int, FocusedPlanEntity> = hashMapOf()

    init {
        try {
            // If nothing is stored or the stored value is not this map type, the cast throws and
            // the empty map stays in use.
            focusPlanMap =
                AgreementStore.getStore().get("focusedPlanMap") as HashMap<Int, FocusedPlanEntity>
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun savePlan(focusedPlanEntity: FocusedPlanEntity) {
        // Storing a plan does not start timers; scheduleTimers must be called to follow it.
        focusPlanMap[UserSession.INSTANCE.getUserInfo()?.id ?: 0] = focusedPlanEntity
        AgreementStore.getStore().put("focusedPlanMap", focusPlanMap)
    }

    fun removePlan() {
        cancelTimers()
        focusPlanMap.remove(UserSession.INSTANCE.getUserInfo()?.id ?: 0)
        AgreementStore.getStore().put("focusedPlanMap", focusPlanMap)
    }

    fun getPlan(): FocusedPlanEntity? {
        return focusPlanMap[UserSession.INSTANCE.getUserInfo()?.id ?: 0]
    }

    /** A screen that shows the plan's state gets the focus and rest timers' reports until removed. */
    fun addListener(listener: PlaybackListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PlaybackListener) {
        listeners.remove(listener)
    }


    /**
     * Resumes the focus countdown while the plan is still in its focus phase,
     * otherwise the rest countdown while it is still in its rest phase.
     */
    fun scheduleTimers() {
        val entity = getPlan()
        // Cancelling first keeps at most one countdown running when this is called again.
        cancelTimers()
        if (entity != null) {
            val current = TimeUtils.INSTANCE.currentTimeSeconds()
            // Throws if the plan has no start time; the focus and rest durations are likewise
            // required.
            val startTime = TimeUtils.INSTANCE.parseDateToSeconds(entity.start_time!!)
            // Example: with start 1000, focus 1500 and now 2000, the focus countdown is 500 × 1000
            // = 500000 ms; with rest 300 and now 2600, the rest countdown is 200000 ms.
            if (startTime + entity.focus_duration!! > current) {
                val time = (startTime + entity.focus_duration!! - current) * 1000
                focusTimer = FocusTimer(time).start()
            } else if (startTime + entity.focus_duration!! < current && startTime + entity.focus_duration!! + entity.rest_duration!! > current) {
                val time =
                    (startTime + entity.focus_duration!! + entity.rest_duration!! - current) * 1000
                restTimer = RestTimer(time).start()
            }
        }

    }

    private var focusTimer: CountDownTimer? = null
    private var restTimer: CountDownTimer? = null


    /**
     * Each tick passes the remaining milliseconds to onSeek, and the end of focus is reported as
     * onStop.
     */
    class FocusTimer(time: Long) : CountDownTimer(time, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            listeners.forEach {
                it.onSeek(millisUntilFinished)
            }
        }

        override fun onFinish() {
            listeners.forEach {
                it.onStop()
            }
        }

    }


    /**
     * Rest ticks go to onProgress, and the end of rest is reported as onStart.
     */
    class RestTimer(time: Long) : CountDownTimer(time, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            listeners.forEach {
                it.onProgress(millisUntilFinished)
            }
        }

        override fun onFinish() {
            listeners.forEach {
                it.onStart()
            }
        }

    }


    fun cancelTimers() {
        focusTimer?.cancel()
        restTimer?.cancel()
    }
}
