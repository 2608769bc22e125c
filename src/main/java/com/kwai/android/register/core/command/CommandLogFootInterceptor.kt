/*
 * Writes the command log that was deferred when the head interceptor found the chain aborted
 * without an exception. It uses the start time the head interceptor stored.
 */
package com.kwai.android.register.core.command

import com.kwai.android.common.utils.PushLogcat

class CommandLogFootInterceptor : BaseCommandLogInterceptor() {
    override fun intercept(chain: CommandChain) {
        PushLogcat.i(
            "KwaiPushSDK",
            "command process end log interceptor run...channel:" + chain.channel +
                    " id:" + chain.commandData.msgId
        )
        // A missing or non-Boolean flag counts as not aborted. A missing start time falls back to
        // 0, which is reported as a cost of -1.
        val isAbort = try {
            chain.internalParam["isAbort"] as Boolean
        } catch (t: Exception) {
            false
        }
        if (isAbort) {
            val startMills = try {
                chain.internalParam["startMills"] as Long
            } catch (t: Exception) {
                0L
            }
            logNotification(chain, startMills)
        }
        chain.proceed()
    }
}
