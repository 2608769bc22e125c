/*
 * Gives command log interceptors one reporting routine. logNotification uses chain.exception to
 * choose a success or failure event, sends it with the elapsed time, and writes a matching logcat
 * line. A startMills of 0 means no start time is known, and is reported as a cost of -1 in both
 * the event and the logcat text.
 */
package com.kwai.android.register.core.command

import android.os.SystemClock
import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.pushlog.PushLogger

abstract class BaseCommandLogInterceptor : Interceptor<CommandChain> {
    /**
     * startMills is an elapsedRealtime reading. For example, a start at 5000 and a call at 5120
     * gives a cost of 120 ms.
     */
    fun logNotification(chain: CommandChain, startMills: Long) {
        if (chain.exception == null) {
            if (startMills == 0L) {
                PushLogger.processCommandEvent.logCommandSuccess(chain.channel, chain.commandData, -1)
            } else {
                PushLogger.processCommandEvent
                    .logCommandSuccess(chain.channel, chain.commandData, SystemClock.elapsedRealtime() - startMills)
            }
        } else {
            if (startMills == 0L) {
                PushLogger.processCommandEvent
                    .logCommandFailure(chain.channel, chain.commandData, -1, chain.exception)
            } else {
                PushLogger.processCommandEvent.logCommandFailure(
                    chain.channel,
                    chain.commandData,
                    SystemClock.elapsedRealtime() - startMills,
                    chain.exception
                )
            }
        }

        if (startMills == 0L) {
            val logMessage = "Command Process cost:-1ms isAbortChain:${chain.isAbort}"
            if (chain.exception != null) {
                PushLogcat.e("KwaiPushSDK", logMessage + " error:${chain.exception?.message}", chain.exception)
            } else {
                PushLogcat.i("KwaiPushSDK", logMessage)
            }
        } else {
            // The clock is read again here, so the logcat cost can be slightly larger than the
            // cost sent with the event.
            val costMills = SystemClock.elapsedRealtime() - startMills
            val logMessage = "Command Process cost:${costMills}ms isAbortChain:${chain.isAbort}"
            if (chain.exception != null) {
                PushLogcat.e("KwaiPushSDK", logMessage + "  error:${chain.exception?.message}", chain.exception)
            } else {
                PushLogcat.i("KwaiPushSDK", logMessage)
            }
        }
    }
}
