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

    /** The debug switch as the SDK's monitor reads it: the runtime flag or the log property. */
    class DebugConfig {
        fun isDebug(): Boolean = enabled || ENABLE
    }

    @JvmField
    val config = DebugConfig()

    @JvmField
    val settings = config

    // Debug and info lines follow the debug switch, like log; warnings and errors are always built.
    @JvmStatic
    fun d(tag: String, contentProvider: () -> String) = log(tag, contentProvider)

    @JvmStatic
    fun logd(tag: String, contentProvider: () -> String) = log(tag, contentProvider)

    @JvmStatic
    fun debug(tag: String, contentProvider: () -> String) = log(tag, contentProvider)

    @JvmStatic
    fun info(tag: String, contentProvider: () -> String) = log(tag, contentProvider)

    @JvmStatic
    fun warn(tag: String, contentProvider: () -> String) = printLog(tag, contentProvider)

    @JvmStatic
    fun error(tag: String, contentProvider: () -> String) = printLog(tag, contentProvider)

    @JvmStatic
    fun loge(tag: String, contentProvider: () -> String) = printLog(tag, contentProvider)

    @JvmStatic
    fun e(tag: String, contentProvider: () -> String) = printLog(tag, contentProvider)

    /** Debug line (short name). */
    @JvmStatic
    fun a(tag: String, contentProvider: () -> String) = log(tag, contentProvider)

    /** Error line (short name). */
    @JvmStatic
    fun b(tag: String, contentProvider: () -> String) = printLog(tag, contentProvider)

}
