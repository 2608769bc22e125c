package com.kuaishou.merchant.core.init.apm

import crash.history.CrashMonitorConfig

/** Turns on writing crash logs to the crash-history files (the builder's field starts on, too). */
internal fun CrashMonitorConfig.Builder.enableCrashLog(): CrashMonitorConfig.Builder {
    enableCrashLog = true
    return this
}
