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
}
