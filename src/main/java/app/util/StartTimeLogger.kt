/*
 * Writes startup timing lines to the debug log under one tag. It keeps the previous call's
 * timestamp, so each line after the first is preceded by the gap since the last call.
 */
package app.util

import android.os.SystemClock
import com.kwai.robust.PatchProxy
import com.velbeno.utility.Log

object StartTimeLogger {
    /** Java callers reach the logger as StartTimeLogger.instance. */
    @JvmField
    val instance: StartTimeLogger = this

    private var lastLogTime = 0L

    /** The same timing log, under the names other callers use. */
    fun log(content: String) = logStartTime(content)

    fun logWithElapsedTime(content: String) = logStartTime(content)

    fun logStartTime(content:String) {
        if (PatchProxy.applyVoidOneRefs(content, this, StartTimeLogger::class.java, "2")) return
        val now:Long=SystemClock.elapsedRealtime()
        // lastLogTime stays 0 only before the first call, so that call prints no gap. Calls at
        // 1000 and 1250 ms print a gap of 250.
        if (lastLogTime != 0L)
            Log.d(
                "START_TIME_ZZ", String.format(
                    "%s  %s",
                    "和上次比差",
                    now  - lastLogTime
                )
            )
        lastLogTime = now
        Log.d(
            "START_TIME_ZZ", String.format(
                "%s  at  %s",
                content,
                SystemClock.elapsedRealtime()
            )
        )
    }}
