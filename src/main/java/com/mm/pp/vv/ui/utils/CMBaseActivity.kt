/*
 * Activity base that owns a Router and offers key and back presses to the topmost visible
 * CMBaseFragment before handling them itself. A back press that no fragment consumes goes to the
 * router, which pops a screen or finishes the activity.
 */
package com.mm.pp.vv.ui.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity

/**
 * 基础Activity：持有页面导航Router，并把按键和返回键交给当前的CMBaseFragment
 */
open class CMBaseActivity : AppCompatActivity() {

    lateinit var router: Router

    /** The container fragment routes are shown in. */
    open fun containerId(): Int = android.R.id.content

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set first: fragments restored by super.onCreate take the router in their onCreate.
        router = Router(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * The last visible fragment in the manager's list, or null when that fragment is not a
     * CMBaseFragment.
     */
    private fun currentFragment(): CMBaseFragment? =
        supportFragmentManager.fragments.lastOrNull { it.isVisible } as? CMBaseFragment

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only a true answer consumes the key; anything else falls through to the default
        // handling.
        if (currentFragment()?.onKeyPressed(keyCode, event) == true) return true
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // A fragment that handles back itself answers true.
        if (currentFragment()?.onBackPressed() == true) return
        router.back()
    }

    companion object {
        @JvmStatic
        fun getAppContext(): Context = AppHolder.getContext()

        @JvmStatic
        fun getContext(): Context = AppHolder.current?.get() ?: AppHolder.getContext()

        @JvmStatic
        val instance = this

        fun currentActivity(): Activity? = AppHolder.current?.get()
    }
}
