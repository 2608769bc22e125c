package app.eventbus

import app.galmerel.DetectionResult
import app.hybrid.HybridBatchReporter
import app.hybrid.SessionBatchManager
import sample.SampleTool

// The forms the session logger calls its helpers by.

val SampleTool.Companion.HELPER: SampleTool.Companion
    get() = this

val SessionBatchManager.Companion.supportedLogMethods: Set<String>
    get() = getSupportedLogMethods()

val DetectionResult.imageToken: String
    get() = imgToken

fun HybridBatchReporter.Companion.report(message: app.hybrid.HybridBatchMessage) {
    reportBatchMessage(message)
}

/**
 * The batch message of a session, built by the names the session logger passes.
 */
fun HybridBatchMessage(
    triggerEventName: String?,
    triggerType: String?,
    batchManager: SessionLogger
): app.hybrid.HybridBatchMessage = app.hybrid.HybridBatchMessage(triggerEventName, triggerType ?: "", batchManager)
