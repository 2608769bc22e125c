package app.webview.log

import java.util.concurrent.ConcurrentHashMap

/**
 * Remembers the load steps of a session: the time of each step and the last one seen.
 */
class EventRecorder {
    private val times: MutableMap<String, Long> = ConcurrentHashMap()

    @Volatile
    var lastEvent: String? = null
        private set
    @Volatile
    var sessionId: String? = null
        private set
    @Volatile
    var urlPage: String? = null
        private set

    fun record(event: String, timestamp: Long, sessionId: String, urlPage: String) {
        times[event] = timestamp
        lastEvent = event
        this.sessionId = sessionId
        this.urlPage = urlPage
    }

    fun hasEvent(event: String): Boolean = times.containsKey(event)

}
