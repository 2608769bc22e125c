/*
 * Captures the main thread's stack at construction time, with timestamps, a repeat count and an
 * idle flag, under fixed Gson keys.
 */
package com.kwai.performance.fluency.block.monitor

import android.os.Looper
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class StackTrace(
    @SerializedName("startTimestamp")
    @JvmField
    val startTimestamp: Long = System.currentTimeMillis(),
    @SerializedName("stackTraceDetail")
    @JvmField
    val stackTraceDetail: String = runCatching {
        /**
         * If reading the stack throws, runCatching makes the detail an empty string. Otherwise
         * each frame sits on its own tab-indented "at" line, with leading and trailing newlines.
         */
        Looper.getMainLooper().thread.run {
            stackTrace.joinToString(
                prefix = "\n",
                separator = "\n",
                postfix = "\n"
            ) { traceElement ->
                "\tat $traceElement"
            }
        }
    }.getOrDefault(""),
) {
    // Starts equal to startTimestamp, giving zero duration until it is reassigned.
    @SerializedName("endTimestamp")
    @JvmField
    var endTimestamp = startTimestamp

    @SerializedName("repeatCount")
    @JvmField
    var repeatCount = 1

    @SerializedName("runIdle")
    @JvmField
    var runIdle = false
}
