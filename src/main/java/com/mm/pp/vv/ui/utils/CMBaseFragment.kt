/*
 * Base Fragment that takes its navigator from a CMBaseActivity host, runs ARouter injection, and
 * turns hidden-state and user-visible-hint changes into onFirstShow, onShown, onHidden and
 * onResumeVisible callbacks. rootView, firstVisiblePending and visibleNotified carry the
 * visibility state. resetState restores them in onCreate and again in onDestroyView, so a
 * recreated view gets its first-show callback again. setUserVisibleHint does nothing until
 * onViewCreated has recorded the root view, and onViewCreated fires the callbacks itself if the
 * hint is already true. The class also throttles actions to one per 3 seconds and pads a view
 * named app_bar by the status-bar height.
 */
package com.mm.pp.vv.ui.utils

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 基础Fragment
 */
abstract class CMBaseFragment : Fragment() {
    private var rootView: View? = null
    private var reuseRootView: Boolean = false
    private var visibleNotified: Boolean = false
    private var firstVisiblePending: Boolean = false

    private var lastActionTime: Long = 0

    /**
     * Assigned only when the host is a CMBaseActivity. Otherwise router, navigator and both
     * getters throw UninitializedPropertyAccessException when read.
     */
    protected lateinit var router: Router

    /** The host's one navigator, under the other names the screens use. */
    val navigator: Router get() = router

    fun getHostContext(): Router = router

    fun getNavigationUtils(): Router = router

    private fun resetState() {
        // firstVisiblePending is set back to true here, so onFirstShow can fire again once a new
        // view is shown.
        reuseRootView = true
        rootView = null
        visibleNotified = false
        firstVisiblePending = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (context is CMBaseActivity) {
            if ((context as CMBaseActivity).router != null) {
                router = (context as CMBaseActivity).router
            }
        }
        ARouter.getInstance().inject(this)
        resetState()
    }

    override fun onDestroyView() {
        // The keyboard is hidden before super tears down the view, while view and its windowToken
        // still exist.
        hideKeyboard()
        super.onDestroyView()
        resetState()
        clearViewCache()
    }

    open fun clearViewCache() {
    }


    /**
     * 弹出Toast
     * @param text 为空时不显示
     */
    fun showToast(text: String?, duration: Int=Toast.LENGTH_SHORT) {
        text?.let { Toast.makeText(activity, it, duration).show() }
    }

    fun showToastResId(resId: Int) {
        showToast(this@CMBaseFragment.resources.getString(resId))
    }


    /**
     * Returns true only if 3000 ms have passed since the last accepted call, and only accepted
     * calls restart the window. For example: accepted at t=0, rejected at t=2500, accepted at
     * t=3100, after which the next acceptance needs t≥6100.
     */
    protected fun allowAction(): Boolean {
        if (System.currentTimeMillis() - lastActionTime < 3000) {
            return false
        }
        lastActionTime = System.currentTimeMillis()
        return true
    }

    protected open fun hideKeyboard() {
        // Uses the application context, so this works after detachment. With no view, the window
        // token passed is null.
        ContextCompat.getSystemService(AppHolder.getContext(), InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 给app_bar加上状态栏高度的顶部内边距
        if (needsStatusBarPadding()) {
            // The id is looked up by name, so any subclass layout with a view whose id is app_bar
            // gets the padding. setPadding replaces the top padding rather than adding to it.
            val appBarId =
                resources.getIdentifier("app_bar", "id", context?.packageName)
            val toolbar: View? = view?.findViewById(appBarId)
            toolbar?.run {
                val height = StatusBarUtils.getStatusBarHeight()
                if (height > 0) {
                    setPadding(paddingLeft, height, paddingRight, paddingBottom)
                }
            }
        }
    }


    open fun onKeyPressed(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * 分发显示和隐藏的事件
     */
    open fun dispatchVisibility(visible: Boolean) {
        if (visible) {
            onShown()
        } else {
            onHidden()
        }
    }

    protected open fun onHidden() {
        hideKeyboard()
    }

    open fun onPageReady() {
    }

    open fun needsStatusBarPadding(): Boolean {
        return true
    }

    /**
     * Fragment被再次显示时会调用
     */
    open fun onShown() {
    }

    /**
     * Fragment从隐藏变为显示时调用
     */
    open fun onResumeVisible() {
    }

    /**
     * 首次可见时调用，可用于懒加载
     */
    open fun onFirstShow() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again through show/hide, onShown runs before onResumeVisible.
        if (hidden) onHidden() else if (!hidden) {
            onShown()
            onResumeVisible()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hints that arrive before onViewCreated are ignored. onViewCreated checks userVisibleHint
        // itself to cover that case.
        if (rootView == null) return
        if (firstVisiblePending && isVisibleToUser) {
            onFirstShow()
            firstVisiblePending = false
        }
        if (isVisibleToUser) {
            dispatchVisibility(true)
            visibleNotified = true
        } else if (visibleNotified) {
            visibleNotified = false
            dispatchVisibility(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the first view after each resetState is recorded. super then receives the recorded
        // root view whenever reuseRootView is set.
        if (rootView == null) {
            // 记住根View
            rootView = view
            if (userVisibleHint) {
                if (firstVisiblePending) {
                    onFirstShow()
                    firstVisiblePending = false
                }
                dispatchVisibility(true)
                visibleNotified = true
            }
        }
        // 重用第一次的View
        super.onViewCreated(
            if (reuseRootView && rootView != null) rootView!! else view,
            savedInstanceState
        )
    }

    companion object {
        // 全局可见控制参数
        @Volatile
        private var visible = false

        fun setVisible(v: Boolean) {
            visible = v
        }

        fun isVisible(): Boolean {
            return visible
        }
    }

}
