package com.kwai.performance.stability.oom.leakfix.base;

import android.content.ComponentCallbacks2;

/** How short of memory the process is, from the system's trim level. */
public enum LowMemoryLevel {
    /** The app is in the background and may be killed later. */
    MODERATE,
    /** The app runs, but the system is low on memory. */
    LOW,
    /** The system is about to kill processes, or already kills background ones. */
    CRITICAL;

    public static LowMemoryLevel fromTrimLevel(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            return CRITICAL;
        }
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            return LOW;
        }
        return MODERATE;
    }
}
