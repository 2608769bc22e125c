/*
 * Forwards push module messages to Android logcat at info or error level; errors may carry a
 * throwable.
 */
package com.kwai.android.common.utils

import android.util.Log

/**
 * Logcat output of the push module.
 */
object PushLogcat {

    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
