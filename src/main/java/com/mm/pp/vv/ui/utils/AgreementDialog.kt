/*
 * Shows the agreement dialog over the activity most recently created or resumed. It does nothing
 * when no such activity is left, one is already showing, that activity is finishing, or the
 * agreement is stored and force is false.
 */
package com.mm.pp.vv.ui.utils

import com.appsdk.core.ui.kit.agreement.ViewStyler

/**
 * 协议弹窗的显示状态；返回前台时在当前页面上再显示协议弹窗
 */
object AgreementDialog {
    @JvmStatic
    val instance = this

    var showing = false

    /** force: shows the dialog again even when the agreement was already given. */
    fun show(force: Boolean) {
        val activity = AppHolder.current?.get() ?: return
        if (showing || activity.isFinishing || (!force && AgreementStore.isAgreed())) return
        try {
            ViewStyler().show(activity)
        } catch (e: Throwable) {
            // A failure to show ends as an error toast instead of a crash.
            Toaster.showError(e)
        }
    }
}
