/*
 * Fixed refresh timing presets, each a singleton subclass built with a label and three millisecond
 * values: a delay, a maximum and a minimum. In every preset the delay lies between the minimum and
 * the maximum. toString gives the label, so a preset prints as "heavy", "light" or "normal".
 */
package app.mediaconfig;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RefreshPolicy {
    @NotNull
    public final String label;
    public final long delayMs;
    public final long maxDelayMs;
    public final long minDelayMs;

    /**
     * The maximum comes before the minimum in the argument list, so swapping them compiles without
     * error.
     */
    public RefreshPolicy(String label, long delayMs, long maxDelayMs, long minDelayMs) {
        this.label = label;
        this.delayMs = delayMs;
        this.maxDelayMs = maxDelayMs;
        this.minDelayMs = minDelayMs;
    }

    public final long getMinDelayMs() {
        return minDelayMs;
    }

    public final long getDelayMs() {
        return delayMs;
    }

    public final long getMaxDelayMs() {
        return maxDelayMs;
    }

    @NotNull
    @Override
    public String toString() {
        return label;
    }

    /**
     * The marker is ignored, and the call forwards to the four-value constructor.
     */
    public RefreshPolicy(String label, long delayMs, long maxDelayMs, long minDelayMs, DefaultConstructorMarker marker) {
        this(label, delayMs, maxDelayMs, minDelayMs);
    }

    public static final class HeavyPolicy extends RefreshPolicy {
        public static final HeavyPolicy INSTANCE = new HeavyPolicy();

        public HeavyPolicy() {
            // Delay of 30 s, equal to its minimum, with a maximum of 60 s.
            super("heavy", 30000L, 60000L, 30000L, null);
        }
    }

    public static final class LightPolicy extends RefreshPolicy {
        public static final LightPolicy INSTANCE = new LightPolicy();

        public LightPolicy() {
            // Delay of 2 min, bounded by 90 s and 3 min.
            super("light", 120000L, 180000L, 90000L, null);
        }
    }

    public static final class NormalPolicy extends RefreshPolicy {
        public static final NormalPolicy INSTANCE = new NormalPolicy();

        public NormalPolicy() {
            // Delay of 5 min, bounded by 4 min and 8 min.
            super("normal", 300000L, 480000L, 240000L, null);
        }
    }
}
