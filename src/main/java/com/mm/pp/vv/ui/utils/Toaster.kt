/*
 * Shows short toasts on the application context. showError shows the message, or toString() when
 * the message is null, and log only writes to logcat.
 */
package com.mm.pp.vv.ui.utils

import android.util.Log
import android.widget.Toast

object Toaster {
    fun show(text: String) {
        Toast.makeText(AppHolder.getContext(), text, Toast.LENGTH_SHORT).show()
    }

    fun showError(e: Throwable) {
        show(e.message ?: e.toString())
    }

    fun log(text: String) {
        Log.d("Toaster", text)
    }
}
