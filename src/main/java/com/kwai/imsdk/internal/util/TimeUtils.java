package com.kwai.imsdk.internal.util;

/**
 * The IM clock: local time corrected by the offset to the server's NTP time, once one is known.
 */
public final class TimeUtils {

    private static volatile long ntpOffsetMs;

    private TimeUtils() {
    }

    /** Stores the server's NTP time measured now, so later calls can correct the local clock. */
    public static void updateNtpTime(long ntpTimeMs) {
        ntpOffsetMs = ntpTimeMs - System.currentTimeMillis();
    }

    /** The current time in server (NTP) milliseconds; the local clock until an NTP time is known. */
    public static long getNtpTime() {
        return System.currentTimeMillis() + ntpOffsetMs;
    }
}
