package com.kwai.performance.fluency.startup.monitor

/**
 * One finished start-up as the start-up monitor reports it. Times are elapsed-realtime
 * milliseconds of each tracked point, null when the point was not reached.
 */
class StartupEvent {
    /** COLD, WARM or HOT. */
    var mode: String = "COLD"
    var finishReason: String? = null
    var sessionId: String? = null
    var source: String? = null
    var details: String? = null

    var premainTime: Long? = null
    var applicationPreAttachContextTime: Long? = null
    var applicationPostAttachContextTime: Long? = null
    var applicationPreCreateTime: Long? = null
    var applicationPostCreateTime: Long? = null
    var firstActivityPreCreateTime: Long? = null
    var firstActivityPostCreateTime: Long? = null
    var firstActivityPreStartTime: Long? = null
    var firstActivityPostStartTime: Long? = null
    var firstActivityPreResumeTime: Long? = null
    var firstActivityPostResumeTime: Long? = null
    var firstActivityFullyDrawnTime: Long? = null
    var cacheFeedPreRequestTime: Long? = null
    var cacheFeedPostRequestTime: Long? = null
    var cacheFeedBindTime: Long? = null
    var cacheFeedCoverPreRequestTime: Long? = null
    var cacheFeedCoverPostRequestTime: Long? = null
    var networkFeedPreRequestTime: Long? = null
    var networkFeedPostRequestTime: Long? = null
    var networkFeedBindTime: Long? = null
    var networkFeedCoverPreRequestTime: Long? = null
    var networkFeedCoverPostRequestTime: Long? = null
    var crashTime: Long? = null
    var enterForegroundTime: Long? = null
    var enterBackgroundTime: Long? = null

    var crashMessage: String = ""

    /** Wall-clock time (ms) at which this start-up began. */
    var startupTimestamp: Long = 0L

    var activityLifecycleMonitorType: String? = null

    /** Events recorded by business code, by key. */
    val business: MutableMap<String, Any?> = LinkedHashMap()

    /** Start-up logs, attached only to slow cold start-ups. */
    var logs: List<String>? = null
}
