/*
 * Times the rest of the command chain. On an exception, or on a normal finish, it logs the result
 * at once through logNotification.
 */
package com.kwai.android.register.core.command

import android.os.SystemClock
import com.kwai.android.common.utils.PushLogcat

class CommandLogHeadInterceptor : BaseCommandLogInterceptor() {
    override fun intercept(chain: CommandChain) {
        PushLogcat.i(
            "KwaiPushSDK",
            "command log head report interceptor is run...channel:" + chain.channel +
                    " id:" + chain.commandData.msgId
        )
        val startMills = SystemClock.elapsedRealtime()
        chain.proceed()
        if (chain.exception != null) {
            logNotification(chain, startMills)
        } else {
            // For an aborted chain with no exception, the flag and start time are left in
            // internalParam for the foot interceptor to log.
            chain.internalParam["isAbort"] = chain.isAbort
            if (!chain.isAbort) {
                logNotification(chain, startMills)
            } else {
                //logging is deferred to the end interceptor
                chain.internalParam["startMills"] = startMills
            }
        }
    }
}
