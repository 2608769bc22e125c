package com.kwai.performance.fluency.startup.monitor.tracker

import com.kwai.performance.fluency.startup.monitor.StartupFileManager
import com.kwai.performance.fluency.startup.monitor.StartupMonitorConfig
import java.io.File

/** Where LogTracker dumps the last cold start's events. */
internal fun StartupFileManager.getStartupEventFile(): File = startupEventFile

/** Where LogTracker dumps the last cold start's time costs. */
internal fun StartupFileManager.getTimeCostFile(): File = timeCostFile

/**
 * Whether cold-start events are dumped to files. The config has no such switch, so dumping is
 * off.
 */
internal val StartupMonitorConfig.enableFileDump: Boolean
    get() = false
