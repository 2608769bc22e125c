/*
 * Records feed-loading milestones on a shared singleton tracker, with separate event names for
 * cache-served and network-served feeds so both paths can be timed in one launch. Each callback
 * turns its fromCache flag into one event name and passes it to the inherited trackTime. Request
 * failure, cover success and cover failure also call finishTrack with an outcome name, but only
 * when trackTime returned true. On a warm reset, onResetTrack clears all ten feed events so they
 * can be recorded again.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import kotlin.jvm.JvmStatic
import app.track.lifecycle.LifecycleSender
import app.track.lifecycle.LifecycleSenderDelegate
import app.track.lifecycle.TrackListener

object FeedTracker : Tracker(), TrackListener, LifecycleSender by LifecycleSenderDelegate() {

    @JvmStatic
    fun onFeedRequestStart(fromCache: Boolean) {
        trackTime(if (fromCache) "CACHE_FEED_PRE_REQUEST" else "NETWORK_FEED_PRE_REQUEST")
    }

    @JvmStatic
    fun onFeedRequestSuccess(fromCache: Boolean) {
        trackTime(if (fromCache) "CACHE_FEED_POST_REQUEST" else "NETWORK_FEED_POST_REQUEST")
    }

    @JvmStatic
    fun onFeedRequestFailed(fromCache: Boolean, throwable: Throwable? = null) {
        // This uses the same post-request name as onFeedRequestSuccess, so a failure stamps the
        // same event. takeIf { it } turns a false result into null, which skips finishTrack.
        trackTime(if (fromCache) "CACHE_FEED_POST_REQUEST" else "NETWORK_FEED_POST_REQUEST").takeIf { it }?.run {
            finishTrack("FEED_REQUEST_FAILED")
        }
    }

    @JvmStatic
    fun onFeedBind(fromCache: Boolean) {
        trackTime(if (fromCache) "CACHE_FEED_BIND" else "NETWORK_FEED_BIND")
    }

    @JvmStatic
    fun onFeedCoverRequestStart(fromCache: Boolean) {
        trackTime(if (fromCache) "CACHE_FEED_COVER_PRE_REQUEST" else "NETWORK_FEED_COVER_PRE_REQUEST")
    }

    @JvmStatic
    fun onFeedCoverRequestSuccess(fromCache: Boolean) {
        trackTime(if (fromCache) "CACHE_FEED_COVER_POST_REQUEST" else "NETWORK_FEED_COVER_POST_REQUEST").takeIf { it }?.run {
            finishTrack("FEED_COVER_REQUEST_SUCCESS")
        }
    }

    @JvmStatic
    fun onFeedCoverRequestFailed(fromCache: Boolean, throwable: Throwable? = null) {
        trackTime(if (fromCache) "CACHE_FEED_COVER_POST_REQUEST" else "NETWORK_FEED_COVER_POST_REQUEST").takeIf { it }?.run {
            finishTrack("FEED_COVER_REQUEST_FAILED")
        }
    }

    /**
     * Modes other than "WARM" get only the base reset, and the feed events stay.
     */
    override fun onResetTrack(mode: String) {
        super.onResetTrack(mode)

        if (mode == "WARM") {
            removeEvent("CACHE_FEED_PRE_REQUEST")
            removeEvent("CACHE_FEED_POST_REQUEST")
            removeEvent("CACHE_FEED_BIND")
            removeEvent("CACHE_FEED_COVER_PRE_REQUEST")
            removeEvent("CACHE_FEED_COVER_POST_REQUEST")

            removeEvent("NETWORK_FEED_PRE_REQUEST")
            removeEvent("NETWORK_FEED_POST_REQUEST")
            removeEvent("NETWORK_FEED_BIND")
            removeEvent("NETWORK_FEED_COVER_PRE_REQUEST")
            removeEvent("NETWORK_FEED_COVER_POST_REQUEST")
        }
    }
}
