/*
 * Top-level helpers that wrap each EventReporter call in runAsync and catch any failure, reporting
 * its message under the init-error tag instead of throwing.
 */
package com.kwai.performance.stability.crash.monitor

import com.kwai.performance.monitor.base.runAsync
import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage
import uw0.CrashRecord
import app.perf.monitor.EventReporter
import jsonutil.RAW_GSON

fun logCustomEvent(key: String, value: String, realtimeReport: Boolean = false) {
  runAsync {
    kotlin.runCatching {
      EventReporter.reportCustomEvent(key, value, realtimeReport)
    }.onFailure {
      // A failure here goes through reportEvent, while the other two helpers report theirs through
      // reportCustomStatEvent.
      EventReporter.reportEvent("exception_logger_init_error", it?.message)
    }
  }
}

fun logCustomStatEvent(key: String, value: String, realtimeReport: Boolean = false) {
  runAsync {
    kotlin.runCatching {
      EventReporter.reportCustomStatEvent(key, value, realtimeReport)
    }.onFailure {
      EventReporter.reportCustomStatEvent("exception_logger_init_error", it?.message)
    }
  }
}

fun logExceptionEvent(msg: ExceptionMessage, metrics: CrashRecord?, exceptionType: Int) {
  runAsync {
    try {
      // The message is always serialized with RAW_GSON, and metrics are serialized only when
      // present; otherwise null is passed.
      EventReporter.reportExceptionEvent(RAW_GSON.toJson(msg),
          exceptionType,
          metrics?.let { RAW_GSON.toJson(it) })
    } catch (x: Throwable) {
      EventReporter.reportCustomStatEvent(initErrorTag, x.message, false)
    }
  }
}

const val initErrorTag = "exception_logger_init_error"
