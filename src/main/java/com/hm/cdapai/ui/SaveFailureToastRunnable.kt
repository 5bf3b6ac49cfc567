/*
 * UI-thread task that shows the save-failed toast, without any JS reply, and swallows any
 * exception.
 */
package com.hm.cdapai.ui

import android.content.Context
import android.widget.Toast

class SaveFailureToastRunnable(private val appContext: Context) : Runnable {


    override fun run() {
        try {
            Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show()
        } catch (_: Exception) {
        }
    }


}
