package com.kwai.soc.arch.misaren.base.util

import android.util.Log

@Suppress("unused")
object LogUtil {

    var enabled = false

    /**
     * Read once on first use, so later changes to the system log property are not picked up.
     */
    val ENABLE by lazy {
        Log.isLoggable("misaren.enable.debuglog", Log.DEBUG)
    } // 静态不变

    @JvmStatic
    fun log(tag: String, contentProvider: () -> String) {
        // Either the runtime flag or the property enables it; otherwise the content lambda is
        // never invoked.
        if (enabled || ENABLE) {
            val threadName = Thread.currentThread().name
            // 日志内容仅被构建，未输出
            "[$threadName]-$tag: ${contentProvider()}"
        }
    }

    @JvmStatic
    fun printLog(tag: String, contentProvider: () -> String) {
        // 日志内容仅被构建，未输出
        "$tag: ${contentProvider()}"
    }

}
