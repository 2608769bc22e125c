/*
 * Collects one startup measurement per tracked launch, then reports it and, for debugging, prints
 * or saves it. Activity lifecycle logging is switched on at application pre-create and switched
 * off when tracking finishes. onResetTrack and onFinishTrack store the startup mode and finish
 * reason in fields that createStartupEvent reads later on a background task. createStartupEvent
 * fetches every named timestamp from StartupMonitor and turns the start point into wall-clock
 * time. It attaches buffered lifecycle logs only to slow cold starts and, for cold starts, can
 * dump the event and per-phase costs to files. The whole event is serialized with Gson, reported
 * and logged.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import activityinfo.identifier
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import com.google.gson.Gson
import com.kwai.performance.fluency.startup.monitor.StartupEvent
import com.kwai.performance.fluency.startup.monitor.StartupFileManager
import com.kwai.performance.fluency.startup.monitor.StartupMonitor
import com.kwai.performance.fluency.startup.monitor.StartupMonitorConfig
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import com.kwai.performance.monitor.base.MonitorBuildConfig
import com.kwai.performance.monitor.base.MonitorManager
import com.kwai.performance.monitor.base.runAsync
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.perf.monitor.EventReporter
import logging.Logger
import app.startup.StartupLogger
import app.track.lifecycle.TrackListener

/**
 * Acts both as a startup Tracker and as a TrackListener, so its callbacks follow the tracker's
 * order: pre-create, then any number of resets, then one finish that builds the event.
 */
class LogTracker : Tracker(), TrackListener {

    /**
     * A single instance is kept so that the object unregistered in onFinishTrack is the same one
     * registered in onApplicationPreCreate; unregistering a different instance would leave the
     * logger attached.
     */
    @JvmField
    val mActivityStackLogLifecycle = ActivityLifecycleLogger()

    /**
     * Stays "COLD" unless onResetTrack supplies another mode. createStartupEvent treats "COLD" and
     * "WARM" specially and handles any other value as a foreground return.
     */
    @JvmField
    var mStartupMode: String = "COLD"

    /**
     * Null until onFinishTrack runs, so an event built earlier carries no finish reason.
     */
    @JvmField
    var mStartupFinishReason: String? = null

    override fun onApplicationPreCreate() {
        super.onApplicationPreCreate()
        // Registered this early so the first activity's callbacks already reach StartupLogger.
        MonitorManager.getApplication().registerActivityLifecycleCallbacks(mActivityStackLogLifecycle)
    }

    override fun onResetTrack(mode: String) {
        super.onResetTrack(mode)
        // The mode given here picks which timestamp anchors startupTimestamp and which debug
        // summary is printed.
        mStartupMode = mode
    }

    override fun onFinishTrack(reason: String) {
        super.onFinishTrack(reason)
        // Assigned before the async block starts, so the background build always sees this reason.
        mStartupFinishReason = reason

        // Detaching here stops new lifecycle lines from entering StartupLogger before
        // createStartupEvent collects them.
        MonitorManager.getApplication().unregisterActivityLifecycleCallbacks(mActivityStackLogLifecycle)
        runAsync {
            // runCatching keeps any exception thrown while building, serializing or reporting from
            // escaping the background task; the returned Result is ignored.
            runCatching {
                val event = createStartupEvent()
                val eventJson = Gson().toJson(event)
                // The same JSON string is both reported under the "startupEvent" key and written
                // to the debug log.
                EventReporter.report("startupEvent", eventJson, true)
                Logger.d(TAG, eventJson)
                eventJson
            }
        }
    }

    /**
     * Fills a new StartupEvent from the timestamps StartupMonitor has stored by key. It reads
     * mStartupMode and mStartupFinishReason, so call it after onFinishTrack for a complete event.
     * As side effects it may write files and debug logs, then it returns the event.
     */
    fun createStartupEvent(): StartupEvent {
        val event = StartupEvent().apply {
            finishReason = mStartupFinishReason
            mode = mStartupMode

            // Each key is looked up through mapToEvent, and the result type comes from the
            // property being assigned; a key with no stored value leaves the property with
            // whatever getEvent returns for it.
            sessionId = "SESSION_ID".mapToEvent()
            source = "STARTUP_SOURCE".mapToEvent()
            details = "STARTUP_DETAILS".mapToEvent()

            premainTime = "PREMAIN".mapToEvent()

            applicationPreAttachContextTime = "APPLICATION_PRE_ATTACH_CONTEXT".mapToEvent()
            applicationPostAttachContextTime = "APPLICATION_POST_ATTACH_CONTEXT".mapToEvent()

            applicationPreCreateTime = "APPLICATION_PRE_CREATE".mapToEvent()
            applicationPostCreateTime = "APPLICATION_POST_CREATE".mapToEvent()

            firstActivityPreCreateTime = "FIRST_ACTIVITY_PRE_CREATE".mapToEvent()
            firstActivityPostCreateTime = "FIRST_ACTIVITY_POST_CREATE".mapToEvent()

            firstActivityPreStartTime = "FIRST_ACTIVITY_PRE_START".mapToEvent()
            firstActivityPostStartTime = "FIRST_ACTIVITY_POST_START".mapToEvent()

            firstActivityPreResumeTime = "FIRST_ACTIVITY_PRE_RESUME".mapToEvent()
            firstActivityPostResumeTime = "FIRST_ACTIVITY_POST_RESUME".mapToEvent()

            firstActivityFullyDrawnTime = "FIRST_ACTIVITY_FULLY_DRAWN".mapToEvent()

            cacheFeedPreRequestTime = "CACHE_FEED_PRE_REQUEST".mapToEvent()
            cacheFeedPostRequestTime = "CACHE_FEED_POST_REQUEST".mapToEvent()
            cacheFeedBindTime = "CACHE_FEED_BIND".mapToEvent()

            cacheFeedCoverPreRequestTime = "CACHE_FEED_COVER_PRE_REQUEST".mapToEvent()
            cacheFeedCoverPostRequestTime = "CACHE_FEED_COVER_POST_REQUEST".mapToEvent()

            networkFeedPreRequestTime = "NETWORK_FEED_PRE_REQUEST".mapToEvent()
            networkFeedPostRequestTime = "NETWORK_FEED_POST_REQUEST".mapToEvent()
            networkFeedBindTime = "NETWORK_FEED_BIND".mapToEvent()

            networkFeedCoverPreRequestTime = "NETWORK_FEED_COVER_PRE_REQUEST".mapToEvent()
            networkFeedCoverPostRequestTime = "NETWORK_FEED_COVER_POST_REQUEST".mapToEvent()

            crashTime = "CRASH".mapToEvent()
            // A Throwable stored under "THROWABLE" is turned into stack-trace text; with none
            // stored, Android's helper yields an empty string.
            crashMessage = Log.getStackTraceString("THROWABLE".mapToEvent<Throwable?>())

            enterForegroundTime = "ENTER_FOREGROUND".mapToEvent()
            enterBackgroundTime = "ENTER_BACKGROUND".mapToEvent()
            // convert the elapsed-realtime start point of this startup mode to wall-clock time
            val currentTime = System.currentTimeMillis()
            // Reading both clocks at almost the same moment gives their offset, so any
            // elapsed-realtime stamp becomes wall time as now minus its age. Example: now
            // 1,000,000, elapsed 50,000, anchor 45,000 gives 1,000,000 − 5,000 = 995,000. A
            // missing anchor falls back to a fresh elapsedRealtime reading, which makes the age
            // near zero and the timestamp roughly the current time.
            val elapsedTime = SystemClock.elapsedRealtime()
            // Cold starts are anchored at application pre-attach, warm starts at first-activity
            // pre-create, and every other mode at entering the foreground.
            startupTimestamp = when (mode) {
                "COLD" ->
                    currentTime - (elapsedTime -
                            (applicationPreAttachContextTime ?: SystemClock.elapsedRealtime()))
                "WARM" ->
                    currentTime - (elapsedTime -
                            (firstActivityPreCreateTime ?: SystemClock.elapsedRealtime()))
                else ->
                    currentTime - (elapsedTime -
                            (enterForegroundTime ?: SystemClock.elapsedRealtime()))
            }

            activityLifecycleMonitorType = "ACTIVITY_LIFECYCLE_MONITOR_TYPE".mapToEvent()

            // Events gathered by BusinessTracker are merged into the event's business map; keys
            // already in that map are overwritten.
            business.putAll(StartupMonitor.getEvents(BusinessTracker::class.java))

            // logs
            if (mode == "COLD") {
                // Logs are fetched on every cold start but kept only when one of the thresholds
                // below is exceeded.
                val logs = StartupLogger.drainLogs()
                // attach the logs only to slow cold startups
                val applicationCreatedCost =
                    measureTimeMillis(applicationPostCreateTime, firstActivityPreCreateTime)
                // A gap over 5,000 ms between application post-create and first-activity
                // pre-create marks a slow start. Example: 10,000 and 16,000 give 6,000, so logs
                // are attached. A missing end makes the cost 0, which falls through to the next
                // check.
                if (applicationCreatedCost > 5_000) {
                    this.logs = logs
                } else {
                    val premainCost =
                        measureTimeMillis(applicationPreAttachContextTime, firstActivityFullyDrawnTime)
                    // Measured from application pre-attach, not premainTime, up to the first
                    // activity being fully drawn; over 40,000 ms also counts as slow.
                    if (premainCost > 40_000) {
                        this.logs = logs
                    }
                }
            }
        }

        // monitorConfig must be a StartupMonitorConfig here, or the cast throws. Dumps happen only
        // for cold starts with enableFileDump on.
        if (event.mode == "COLD" && (monitorConfig as StartupMonitorConfig).enableFileDump) {
            // The file's previous contents are replaced with the full event JSON.
            StartupFileManager.getStartupEventFile().writeText(Gson().toJson(event))

            // Each entry is the duration between two adjacent phase stamps; measureTimeMillis
            // reports 0 whenever either stamp is missing. For totalCost the end point is the
            // network cover post-request time, or the cache cover time when the network one is
            // null.
            val map = mutableMapOf(
                "premainCost" to measureTimeMillis(event.premainTime, event.applicationPreAttachContextTime),
                "applicationAttachCost" to measureTimeMillis(event.applicationPreAttachContextTime, event.applicationPostAttachContextTime),
                "applicationAttachToCreateCost" to measureTimeMillis(event.applicationPostAttachContextTime, event.applicationPreCreateTime),
                "applicationCreateCost" to measureTimeMillis(event.applicationPreCreateTime, event.applicationPostCreateTime),
                "applicationCreateToActivityCreateCost" to measureTimeMillis(event.applicationPostCreateTime, event.firstActivityPreCreateTime),

                "activityCreateCost" to measureTimeMillis(event.firstActivityPreCreateTime, event.firstActivityPostCreateTime),
                "activityStartCost" to measureTimeMillis(event.firstActivityPreStartTime, event.firstActivityPostStartTime),
                "activityResumeCost" to measureTimeMillis(event.firstActivityPreResumeTime, event.firstActivityPostResumeTime),
                "activityResumeToFullyDrawnCost" to measureTimeMillis(event.firstActivityPostResumeTime, event.firstActivityFullyDrawnTime),

                "cacheFeedRequestCost" to measureTimeMillis(event.cacheFeedPreRequestTime, event.cacheFeedPostRequestTime),
                "cacheFeedRequestToFeedShowCost" to measureTimeMillis(event.cacheFeedPostRequestTime, event.cacheFeedBindTime),
                "cacheFeedCoverRequestCost" to measureTimeMillis(event.cacheFeedCoverPreRequestTime, event.cacheFeedCoverPostRequestTime),

                "networkFeedRequestCost" to measureTimeMillis(event.networkFeedPreRequestTime, event.networkFeedPostRequestTime),
                "networkFeedRequestToFeedShowCost" to measureTimeMillis(event.networkFeedPostRequestTime, event.networkFeedBindTime),
                "networkFeedCoverRequestCost" to measureTimeMillis(event.networkFeedCoverPreRequestTime, event.networkFeedCoverPostRequestTime),

                "fullyDrawnCost" to measureTimeMillis(event.premainTime, event.firstActivityFullyDrawnTime),
                "totalCost" to measureTimeMillis(event.premainTime, event.networkFeedCoverPostRequestTime ?: event.cacheFeedCoverPostRequestTime),
            )
            // Written separately from the event file, so the per-phase costs can be read without
            // parsing the full event.
            StartupFileManager.getTimeCostFile().writeText(Gson().toJson(map))
        }

        // The human-readable summary is built only in debug builds.
        if (MonitorBuildConfig.isDebug()) {
            // A null startupTimestamp is shown as time zero, the epoch, rather than failing.
            val startupTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
                .format(Date(event.startupTimestamp ?: 0L))
            // Cold summaries span the application phases from premain onward, warm ones start at
            // first-activity pre-create, and any other mode prints only identity fields with a
            // fixed total of 0 ms.
            when (event.mode) {
                "COLD" ->
                    Logger.d(
                        TAG,
                        "Application: ${commonConfig.application.packageName}\n" +
                                "StartupMode: ${event.mode}\n" +
                                "StartupTime: $startupTime\n" +
                                "StartupSource: ${event.source}\n" +
                                "StartupDetails: ${event.details}\n" +
                                "FinishReason: ${event.finishReason}\n" +
                                "ApplicationAttachContextTime: ${
                                    measureTimeMillis(
                                        event.applicationPreAttachContextTime,
                                        event.applicationPostAttachContextTime
                                    )
                                }ms\n" +
                                "ApplicationCreateTime: ${
                                    measureTimeMillis(
                                        event.applicationPreCreateTime,
                                        event.applicationPostCreateTime
                                    )
                                }ms\n" +
                                "ActivityCreateTime: ${
                                    measureTimeMillis(
                                        event.firstActivityPreCreateTime,
                                        event.firstActivityPostCreateTime
                                    )
                                }ms\n" +
                                "ActivityStartTime: ${
                                    measureTimeMillis(
                                        event.firstActivityPreStartTime,
                                        event.firstActivityPostStartTime
                                    )
                                }ms\n" +
                                "ActivityResumeTime: ${
                                    measureTimeMillis(
                                        event.firstActivityPreResumeTime,
                                        event.firstActivityPostResumeTime
                                    )
                                }ms\n" +
                                "CacheFeedRequestTime: ${
                                    measureTimeMillis(
                                        event.cacheFeedPreRequestTime,
                                        event.cacheFeedPostRequestTime
                                    )
                                }ms\n" +
                                "CacheFeedRequestCoverTime: ${
                                    measureTimeMillis(
                                        event.cacheFeedCoverPreRequestTime,
                                        event.cacheFeedCoverPostRequestTime
                                    )
                                }ms\n" +
                                "NetworkFeedRequestTime: ${
                                    measureTimeMillis(
                                        event.networkFeedPreRequestTime,
                                        event.networkFeedPostRequestTime
                                    )
                                }ms\n" +
                                "NetworkFeedRequestCoverTime: ${
                                    measureTimeMillis(
                                        event.networkFeedCoverPreRequestTime,
                                        event.networkFeedCoverPostRequestTime
                                    )
                                }ms\n" +
                                "<Premain, FullyDrawn>Time: ${
                                    measureTimeMillis(
                                        event.premainTime,
                                        event.firstActivityFullyDrawnTime
                                    )
                                }ms\n" +
                                "<Premain, CacheFeedCover>Time: ${
                                    measureTimeMillis(
                                        event.premainTime,
                                        event.cacheFeedCoverPostRequestTime
                                    )
                                }ms\n" +
                                "<Premain, NetworkFeedCover>Time: ${
                                    measureTimeMillis(
                                        event.premainTime,
                                        event.networkFeedCoverPostRequestTime
                                    )
                                }ms\n"
                    )
                "WARM" ->
                    Logger.d(
                        TAG,
                        "Application: ${commonConfig.application.packageName}\n" +
                                "StartupMode: ${event.mode}\n" +
                                "StartupTime: $startupTime\n" +
                                "StartupSource: ${event.source}\n" +
                                "StartupDetails: ${event.details}\n" +
                                "FinishReason: ${event.finishReason}\n" +
                                "ActivityCreateTime: ${
                                    measureTimeMillis(
                                        event.firstActivityPreCreateTime,
                                        event.firstActivityPostCreateTime
                                    )
                                }ms\n" +
                                "ActivityStartTime: ${
                                    measureTimeMillis(
                                        event.firstActivityPreStartTime,
                                        event.firstActivityPostStartTime
                                    )
                                }ms\n" +
                                "ActivityResumeTime: ${
                                    measureTimeMillis(
                                        event.firstActivityPreResumeTime,
                                        event.firstActivityPostResumeTime
                                    )
                                }ms\n" +
                                "CacheFeedRequestTime: ${
                                    measureTimeMillis(
                                        event.cacheFeedPreRequestTime,
                                        event.cacheFeedPostRequestTime
                                    )
                                }ms\n" +
                                "CacheFeedRequestCoverTime: ${
                                    measureTimeMillis(
                                        event.cacheFeedCoverPreRequestTime,
                                        event.cacheFeedCoverPostRequestTime
                                    )
                                }ms\n" +
                                "NetworkFeedRequestTime: ${
                                    measureTimeMillis(
                                        event.networkFeedPreRequestTime,
                                        event.networkFeedPostRequestTime
                                    )
                                }ms\n" +
                                "NetworkFeedRequestCoverTime: ${
                                    measureTimeMillis(
                                        event.networkFeedCoverPreRequestTime,
                                        event.networkFeedCoverPostRequestTime
                                    )
                                }ms\n" +
                                "<ActivityPreCreate, FullyDrawn>Time: ${
                                    measureTimeMillis(
                                        event.firstActivityPreCreateTime,
                                        event.firstActivityFullyDrawnTime
                                    )
                                }ms\n" +
                                "<ActivityPreCreate, CacheFeedCover>Time: ${
                                    measureTimeMillis(
                                        event.firstActivityPreCreateTime,
                                        event.cacheFeedCoverPostRequestTime
                                    )
                                }ms\n" +
                                "<ActivityPreCreate, NetworkFeedCover>Time: ${
                                    measureTimeMillis(
                                        event.firstActivityPreCreateTime,
                                        event.networkFeedCoverPostRequestTime
                                    )
                                }ms\n"
                    )
                else ->
                    Logger.d(
                        TAG,
                        "Application: ${commonConfig.application.packageName}\n" +
                                "StartupMode: ${event.mode}\n" +
                                "StartupTime: $startupTime\n" +
                                "StartupSource: ${event.source}\n" +
                                "StartupDetails: ${event.details}\n" +
                                "FinishReason: ${event.finishReason}\n" +
                                "TotalTime: 0ms\n"
                    )
            }
        }

        // The same event is returned whether or not files or debug logs were written, and
        // onFinishTrack serializes it once more for reporting.
        return event
    }

    /**
     * Because T is erased, this cast is unchecked at the call; a stored value of the wrong type
     * fails later, where the result is used as a concrete type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> String.mapToEvent(): T = StartupMonitor.getEvent<Any>(this) as T

    /**
     * Returns end minus start in the same units as the stamps, such as 1,500 − 1,200 = 300. It
     * returns 0 if either stamp is null and a negative value if the end comes before the start.
     */
    fun measureTimeMillis(startTime: Long?, endTime: Long?): Long =
        if (startTime != null && endTime != null) {
            endTime - startTime
        } else {
            0
        }

    /**
     * Writes one line to StartupLogger per activity callback, tagged with the activity's
     * identifier and the current elapsedRealtime, so the order and timing of lifecycle steps can
     * be read back with the startup logs. The pre- and post-created callbacks are only invoked by
     * Android 10 (API 29) and later.
     */
    class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {

        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            StartupLogger.log(TAG, "${activity.identifier()}#onActivityPreCreated -> ${SystemClock.elapsedRealtime()}")
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            StartupLogger.log(TAG, "${activity.identifier()}#onActivityCreated -> ${SystemClock.elapsedRealtime()}")
        }

        override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
            StartupLogger.log(TAG, "${activity.identifier()}#onActivityPostCreated -> ${SystemClock.elapsedRealtime()}")
        }

        override fun onActivityStarted(activity: Activity) {
            StartupLogger.log(TAG, "${activity.identifier()}#onActivityStarted -> ${SystemClock.elapsedRealtime()}")
        }

        override fun onActivityResumed(activity: Activity) {
            StartupLogger.log(TAG, "${activity.identifier()}#onActivityResumed -> ${SystemClock.elapsedRealtime()}")
        }

        override fun onActivityPaused(activity: Activity) {
            StartupLogger.log(TAG, "${activity.identifier()}#onActivityPaused -> ${SystemClock.elapsedRealtime()}")
        }

        override fun onActivityStopped(activity: Activity) {
            StartupLogger.log(TAG, "${activity.identifier()}#onActivityStopped -> ${SystemClock.elapsedRealtime()}")
        }

        /**
         * Saving instance state is not recorded, so it never shows up in the startup logs.
         */
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            StartupLogger.log(TAG, "${activity.identifier()}#onActivityDestroyed -> ${SystemClock.elapsedRealtime()}")
        }
    }

    companion object {
        /**
         * Shared as the tag for debug output and for the lifecycle lines written to StartupLogger.
         */
        const val TAG = "LogTracker"
    }
}
