/*
 * Default handlers for the agreement dialog's buttons and links; only agreeing does anything, and
 * it stores the agreed flag.
 */
package com.appsdk.core.ui.kit.agreement

import com.mm.pp.vv.ui.utils.AgreementStore

/**
 * 协议弹窗的点击回调；同意时记录协议已同意
 */
open class RouterCallback {
    /**
     * An override that does not call super leaves the agreement unrecorded.
     */
    open fun onAgree() {
        AgreementStore.setAgreed(true)
    }

    /** continueAnyway: the user goes on without agreeing; the agreement is asked again next start. */
    open fun onDisagree(continueAnyway: Boolean) {
    }

    open fun onFirstLinkClick() {
    }

    open fun onSecondLinkClick() {
    }
}
