package com.kwai.imsdk.internal.util;

/**
 * Time of the IM SDK. The server-synced clock keeps the offset last learned from the server (none
 * until one is set), so {@link #getNtpTime()} is the device clock corrected by that offset.
 */
public final class TimeUtils {
    private static volatile long sServerOffsetMs;

    private TimeUtils() {
    }

    /** Records the server time seen at the current device time. */
    public static void setServerTime(long serverTimeMs) {
        sServerOffsetMs = serverTimeMs - System.currentTimeMillis();
    }

    public static long getNtpTime() {
        return System.currentTimeMillis() + sServerOffsetMs;
    }
}
