// Stand-in for the telemetry runtime's upload timing: the delay before an upload attempt, with back-off.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import time.Clock;

public final class SchedulerConfig {

    private static final long BASE_DELAY_MS = 30_000L;
    private static final long MAX_DELAY_MS = 24L * 60 * 60 * 1000;

    private final Clock clock;
    private final long baseDelayMs;
    private final long maxDelayMs;

    private SchedulerConfig(Clock clock, long baseDelayMs, long maxDelayMs) {
        this.clock = clock;
        this.baseDelayMs = baseDelayMs;
        this.maxDelayMs = maxDelayMs;
    }

    /** 30 seconds for the first attempt, doubling with each further one, at most one day. */
    public static SchedulerConfig getDefault(Clock clock) {
        return new SchedulerConfig(clock, BASE_DELAY_MS, MAX_DELAY_MS);
    }

    public Clock getClock() {
        return clock;
    }

    /** Milliseconds from now until attempt {@code attemptNumber} (1 = first), not before minTimestamp. */
    public long getScheduleDelay(long minTimestamp, int attemptNumber) {
        int shift = Math.max(0, Math.min(attemptNumber - 1, 20));
        long backoff = Math.min(maxDelayMs, baseDelayMs << shift);
        long untilMin = minTimestamp - clock.getTime();
        return Math.max(backoff, untilMin);
    }
}
