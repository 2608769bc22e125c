package app.hybrid

import app.eventbus.SessionLogger
import com.google.protobuf.nano.MessageNano
import com.kuaishou.protobuf.log.event.custom.nano.HybridStatEvent
import com.kwai.yoda.session.logger.Reporter

// The forms the batch reporter reads a session's events and reports by.

fun SessionLogger.getLoadStatEvent(): HybridStatEvent.HybridLoadStatEvent = loadStatEvent

fun SessionLogger.getCustomBatchEvent(): HybridStatEvent.HybridCustomBatchEvent = customBatchEvent

fun Reporter.Companion.report(event: MessageNano, sdkName: String, logType: String) {
    reportHybridEvent(event, sdkName, logType)
}
