/*
 * Plain record of one measurement window: its bounds, the sample count, total and peak cost, and
 * an average cost, laid out as a Kotlin data class for Java callers. The masked constructor zeroes
 * every argument whose bit is set in mask, bit 0 for windowStart through bit 5 for averageCost.
 * averageCost is stored as given; nothing here derives it from totalCost and sampleCount or checks
 * them against each other.
 */
package app.perf.monitor;

import kotlin.jvm.JvmField;

public final class PerfWindowStats {
    @JvmField public long windowStart;
    @JvmField public long windowEnd;
    @JvmField public long sampleCount;
    @JvmField public long totalCost;
    @JvmField public long peakCost;
    @JvmField public float averageCost;

    public PerfWindowStats(
            long windowStart,
            long windowEnd,
            long sampleCount,
            long totalCost,
            long peakCost,
            float averageCost
    ) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
        this.sampleCount = sampleCount;
        this.totalCost = totalCost;
        this.peakCost = peakCost;
        this.averageCost = averageCost;
    }

    // Default-argument constructor: each set bit of mask replaces that argument with zero.
    public PerfWindowStats(
            long windowStart,
            long windowEnd,
            long sampleCount,
            long totalCost,
            long peakCost,
            float averageCost,
            int mask,
            kotlin.jvm.internal.DefaultConstructorMarker marker
    ) {
        this(
                ((mask & 1) != 0) ? 0L : windowStart,
                ((mask & 2) != 0) ? 0L : windowEnd,
                ((mask & 4) != 0) ? 0L : sampleCount,
                ((mask & 8) != 0) ? 0L : totalCost,
                ((mask & 16) != 0) ? 0L : peakCost,
                ((mask & 32) != 0) ? 0.0F : averageCost
        );
    }

    public PerfWindowStats() {
        // 63 is binary 111111, setting all six bits, so every field, averageCost included, starts
        // at zero.
        this(0L, 0L, 0L, 0L, 0L, 0.0f, 63, null);
    }
}
