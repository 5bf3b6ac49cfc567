/*
 * Opens ARouter routes. A route that yields a Fragment is added over the top visible fragment,
 * which is hidden, and is put on the back stack under its path; other routes are left to ARouter.
 * back() pops the top entry or finishes the activity.
 */
package com.mm.pp.vv.ui.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

enum class TransitionType {
    DEFAULT
}

/**
 * 页面导航：Fragment路由显示在当前页面之上并加入回退栈，Activity路由直接启动
 */
class Router(private val activity: FragmentActivity) {

    /** The screen a back() not yet carried out is closing; a navigate() right after it opens over the screen below. */
    private var closing: Fragment? = null

    @JvmOverloads
    fun navigate(
        path: String,
        params: Map<String, Any?>? = null,
        transition: TransitionType? = TransitionType.DEFAULT
    ) {
        // For activity routes ARouter starts the activity itself, and the result is not a
        // Fragment, so nothing more happens here.
        val target = ARouter.getInstance().build(path).with(toBundle(params)).navigation(activity)
        if (target is Fragment) {
            val manager = activity.supportFragmentManager
            val transaction = manager.beginTransaction()
            // Any other value, including null, opens the fragment without a transition animation.
            if (transition == TransitionType.DEFAULT) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            }
            manager.fragments.lastOrNull { it.isVisible && it !== closing }?.let { transaction.hide(it) }
            // Cleared here, so closing affects only the first navigate after a back().
            closing = null
            // The tag and the back stack name are both the path, which back() relies on to find
            // the fragment of the top entry.
            transaction.add((activity as? CMBaseActivity)?.containerId() ?: android.R.id.content, target, path)
                .addToBackStack(path)
                .commit()
        }
    }

    /** Closes the top screen: pops the top fragment, or finishes the activity when none is left. */
    fun back() {
        val manager = activity.supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            closing = manager.findFragmentByTag(manager.getBackStackEntryAt(manager.backStackEntryCount - 1).name)
            manager.popBackStack()
        } else {
            activity.finish()
        }
    }

    fun goBack() = back()

    private fun toBundle(params: Map<String, Any?>?): Bundle {
        val bundle = Bundle()
        // Typed puts are tried before Serializable. For example, mapOf("id" to 5, "n" to null)
        // gives an int id and no n; null and non-Serializable values are dropped.
        params?.forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Serializable -> bundle.putSerializable(key, value)
            }
        }
        return bundle
    }
}
