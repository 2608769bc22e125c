/*
 * Mutable holder for a slot's first time, last time and total time.
 */
package app.perf.monitor;

import kotlin.jvm.JvmField;

public final class TimeSlotStats {
    @JvmField public long firstTime;
    @JvmField public long lastTime;
    @JvmField public long totalTime;
}
