package app.webview.log

import app.eventbus.SessionLogger
import com.kwai.middleware.skywalker.bus.BaseMessageEvent

/**
 * One load step of a web view session (key such as "start_load"), posted on the message bus.
 */
class LoadEvent(
    val key: String,
    val timestamp: Long,
    val sessionLogger: SessionLogger,
    val extra: Any?
) : BaseMessageEvent()
