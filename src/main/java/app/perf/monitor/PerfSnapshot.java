/*
 * Plain record of a measured interval with CPU time, memory usage and frame rate, shaped as a
 * Kotlin data class for Java callers. The masked constructor zeroes every argument whose bit is
 * set in mask, bit 0 for startTime through bit 4 for frameRate, and the marker is ignored. For
 * example, mask 5 (1 + 4) zeroes startTime and cpuTime and keeps the rest.
 */
package app.perf.monitor;

import kotlin.jvm.JvmField;

public final class PerfSnapshot {
    @JvmField public long startTime;
    @JvmField public long endTime;
    @JvmField public long cpuTime;
    @JvmField public long memoryUsage;
    @JvmField public float frameRate;

    public PerfSnapshot(
            long startTime,
            long endTime,
            long cpuTime,
            long memoryUsage,
            float frameRate
    ) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.cpuTime = cpuTime;
        this.memoryUsage = memoryUsage;
        this.frameRate = frameRate;
    }

    // Default-argument constructor: each set bit of mask replaces that argument with zero.
    public PerfSnapshot(
            long startTime,
            long endTime,
            long cpuTime,
            long memoryUsage,
            float frameRate,
            int mask,
            kotlin.jvm.internal.DefaultConstructorMarker marker
    ) {
        this(
                ((mask & 1) != 0) ? 0L : startTime,
                ((mask & 2) != 0) ? 0L : endTime,
                ((mask & 4) != 0) ? 0L : cpuTime,
                ((mask & 8) != 0) ? 0L : memoryUsage,
                ((mask & 16) != 0) ? 0.0F : frameRate
        );
    }

    public PerfSnapshot() {
        // 31 is binary 11111, setting all five bits, so every field starts at zero.
        this(0L, 0L, 0L, 0L, 0.0f, 31, null);
    }
}
