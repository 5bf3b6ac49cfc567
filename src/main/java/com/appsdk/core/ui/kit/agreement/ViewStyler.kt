/*
 * Shows the agreement dialog from a layout set up beforehand through the companion, and wires its
 * agree, disagree and two link views to the callback held in Router. Disagreeing opens a second
 * dialog that asks whether to go on or leave. The companion's settings are shared by every
 * instance, so setCustomLayoutEnabled(true) and setCoreLayout must come before show. Both dialogs
 * are non-cancelable, so only their buttons close them, and AgreementDialog.showing stays true
 * while one is on screen.
 */
package com.appsdk.core.ui.kit.agreement

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.mm.pp.vv.ui.utils.AgreementDialog
import com.mm.pp.vv.ui.utils.ResourceUtil

/**
 * 协议弹窗：显示设置的自定义布局，按钮和两个链接交给Router的回调；不同意时再确认一次
 */
class ViewStyler {

    fun show(activity: Activity) {
        // Throws IllegalStateException with "no agreement layout" when the custom layout is off or
        // none was set. The same view is reused on every show, so it is first detached from its
        // previous parent, because a view that already has a parent cannot be added to another
        // one.
        val layout = checkNotNull(if (customLayoutEnabled) coreLayout else null) { "no agreement layout" }
        (layout.parent as? ViewGroup)?.removeView(layout)
        val dialog = Dialog(activity)
        dialog.setCancelable(false)
        dialog.setContentView(layout)
        // The callback is read once here, so replacing Router.callback later does not affect a
        // dialog that is already open.
        val callback = Router.callback
        // Views are found by resource name; a missing one is skipped, and its action stays
        // unwired.
        layout.find(activity, "btn_agree")?.apply {
            if (buttonStyle.backgroundRes != 0) setBackgroundResource(buttonStyle.backgroundRes)
            setOnClickListener {
                dismiss(dialog)
                callback.onAgree()
            }
        }
        layout.find(activity, "btn_disagree")?.setOnClickListener {
            dismiss(dialog)
            showDisagree(activity, callback)
        }
        layout.find(activity, "tv_first_link")?.setOnClickListener { callback.onFirstLinkClick() }
        layout.find(activity, "tv_second_link")?.setOnClickListener { callback.onSecondLinkClick() }
        AgreementDialog.showing = true
        dialog.show()
    }

    /** Asks once more: go on without agreeing, or leave the app. */
    private fun showDisagree(activity: Activity, callback: RouterCallback) {
        val view = LayoutInflater.from(activity)
            .inflate(ResourceUtil.getLayoutId(activity, "dialog_user_un_agreement_new"), null)
        val dialog = Dialog(activity)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        view.find(activity, "btn_continue")?.setOnClickListener {
            dismiss(dialog)
            callback.onDisagree(true)
        }
        view.find(activity, "btn_exit")?.setOnClickListener {
            dismiss(dialog)
            callback.onDisagree(false)
            activity.finish()
        }
        AgreementDialog.showing = true
        dialog.show()
    }

    /**
     * Every close goes through here, so the showing flag is cleared together with the dismiss.
     */
    private fun dismiss(dialog: Dialog) {
        dialog.dismiss()
        AgreementDialog.showing = false
    }

    private fun View.find(activity: Activity, name: String): View? =
        findViewById(ResourceUtil.getViewId(activity, name))

    companion object {
        private var buttonStyle = Router.ButtonStyle()
        private var customLayoutEnabled = false
        private var coreLayout: ConstraintLayout? = null

        fun setButtonStyle(style: Router.ButtonStyle) {
            buttonStyle = style
        }

        fun setCustomLayoutEnabled(enabled: Boolean) {
            customLayoutEnabled = enabled
        }

        fun setCoreLayout(layout: ConstraintLayout) {
            coreLayout = layout
        }
    }
}
