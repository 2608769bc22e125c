/*
 * Event that carries a session logger plus the trigger name and origin of a batch report.
 */
package app.hybrid

import app.eventbus.DataMessageEvent
import app.eventbus.SessionLogger

class HybridBatchMessage(
    val triggerEventName: String?,
    val triggerFrom: String,
    payload: SessionLogger?
) : DataMessageEvent(payload)
