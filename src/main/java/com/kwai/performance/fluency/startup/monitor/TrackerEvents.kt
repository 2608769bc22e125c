package com.kwai.performance.fluency.startup.monitor

import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker

/** All events the tracker holds, lazy ones resolved (same as [Tracker.all]). */
internal fun Tracker.getAll(): Map<String, Any> = all
