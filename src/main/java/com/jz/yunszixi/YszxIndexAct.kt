/*
 * Main screen with five bottom tabs. Each tab's fragment is created through the router the first
 * time it is selected, added under its route path as its tag, and from then on hidden and shown
 * rather than replaced. tabPaths, tabIds and tabs line up by index, and current holds the index on
 * screen. selectTab is the only place that changes current, whether the request comes from a tab
 * click, a CMTabJumpEvent value or a restored state.
 */
package com.jz.yunszixi

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.pp.vv.ui.utils.CMBaseActivity
import com.mm.pp.vv.ui.utils.CMBaseFragment
import com.mm.pp.vv.ui.utils.data.CMTabJumpEvent

/**
 * 首页：底部tab切换首页、统计、待办、H5和我的
 */
class YszxIndexAct : CMBaseActivity() {

    private val tabPaths = listOf(
        "/module_flavors/home",
        "/module_flavors/statistics",
        "/module_flavors/todo_list",
        "/module_flavors/webview1",
        "/module_pure/me"
    )
    private val tabIds = intArrayOf(R.id.tv_tab_home, R.id.tv_tab_statistics, R.id.tv_tab_todo, R.id.tv_tab_web, R.id.tv_tab_me)
    private val tabs = arrayOfNulls<Fragment>(tabPaths.size)
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private var current = -1

    override fun containerId(): Int = R.id.fl_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yszx_index_act)
        tabIds.forEachIndexed { index, id ->
            findViewById<TextView>(id).setOnClickListener { selectTab(index) }
        }
        // A value posted before this screen existed is not replayed to it.
        var skipReplay = CMTabJumpEvent.value != null
        CMTabJumpEvent.observe(this) { index ->
            if (skipReplay) skipReplay = false else selectTab(index)
        }
        // Tabs the system restored are taken back, and the one shown before is shown again.
        tabPaths.forEachIndexed { index, path -> tabs[index] = supportFragmentManager.findFragmentByTag(path) }
        // This must follow the lookup above, so that a restored fragment is reused instead of
        // being added a second time; with no saved state, tab 0 is shown.
        selectTab(savedInstanceState?.getInt(KEY_TAB) ?: 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, current)
    }

    fun selectTab(index: Int) {
        // Reselecting the tab on screen, or passing an index outside the five, does nothing.
        if (index == current || index !in tabPaths.indices) return
        val manager = supportFragmentManager
        // A screen opened over the tabs is closed first.
        manager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val transaction = manager.beginTransaction()
        if (current >= 0) tabs[current]?.let { transaction.hide(it) }
        // The fragment is built only the first time and then kept in tabs; its route path doubles
        // as the tag that is looked up again after a restore.
        val tab = tabs[index] ?: (ARouter.getInstance().build(tabPaths[index]).navigation(this) as? Fragment)?.also {
            tabs[index] = it
            transaction.add(R.id.fl_container, it, tabPaths[index])
        }
        tab?.let { transaction.show(it) }
        // commitNow applies the hide and show before the visibility hints below are set.
        transaction.commitNow()
        if (current >= 0) (tabs[current] as? CMBaseFragment)?.userVisibleHint = false
        (tab as? CMBaseFragment)?.userVisibleHint = true
        tabIds.forEachIndexed { i, id -> findViewById<TextView>(id).isSelected = i == index }
        // current is updated last, because the steps above still need the old index.
        current = index
    }

    companion object {
        private const val KEY_TAB = "tab"
    }
}
