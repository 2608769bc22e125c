/*
 * Terminal consumer that reports a monitoring event only when one is present and its action name
 * is non-empty, and ignores the message half.
 */
package com.kuaishou.merchant.message.util

import com.kwai.imsdk.msg.KwaiMsg

import io.reactivex.functions.Consumer

object ReportEventConsumer : Consumer<Pair<KwaiMsg?, MediaMsgAPMMonitor.Event?>> {
    override fun accept(t: Pair<KwaiMsg?, MediaMsgAPMMonitor.Event?>) {
        if (t.second != null) {
            val event = t.second?.takeIf { it.action.isNotEmpty() }

            event?.let { MediaMsgAPMMonitor.reportEvent(it) }
        }
    }

}
