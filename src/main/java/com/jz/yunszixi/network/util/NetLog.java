/*
 * Debug-only logging under one fixed tag. Each method checks AppConfig's debug flag on every call
 * and, when it is on, prefixes the message with the current thread's name.
 */
package com.jz.yunszixi.network.util;

import android.util.Log;

import com.jz.yunszixi.network.config.AppConfig;

public final class NetLog {
    public static final NetLog INSTANCE = new NetLog();
    private static final String TAG = "CdpNetwork";

    private NetLog() {
    }

    public final void error(String msg, Throwable throwable) {
        if (AppConfig.DebugFlags.INSTANCE.isDebug()) {
            // A null throwable uses the two-argument overload so no stack trace is logged.
            if (throwable != null) {
                Log.e(TAG, Thread.currentThread().getName() + " " + msg, throwable);
            } else {
                Log.e(TAG, Thread.currentThread().getName() + " " + msg);
            }
        }
    }

    public final void debug(String msg) {
        if (AppConfig.DebugFlags.INSTANCE.isDebug()) {
            Log.d(TAG, Thread.currentThread().getName() + " " + msg);
        }
    }

    public final void warn(String msg) {
        if (AppConfig.DebugFlags.INSTANCE.isDebug()) {
            Log.w(TAG, Thread.currentThread().getName() + " " + msg);
        }
    }
}
