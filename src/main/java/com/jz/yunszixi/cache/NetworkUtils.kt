/*
 * Reports whether the device's active network is available.
 */
package com.jz.yunszixi.cache

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {


    /**
     * 判断手机有没有网络
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        val activeNetworkInfo =
            (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo
        // A null context or no active network gives false.
        return if (activeNetworkInfo == null) {
            false
        } else {
            activeNetworkInfo.isAvailable
        }
    }

}
