package com.pingan.pabrlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date text helpers of the SDK; all times use the pattern {@link #PATTERN}. */
public final class DateUtils {
    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {}

    /** {@code date} as text in {@link #PATTERN}. */
    public static String getPatternTime(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(date == null ? new Date() : date);
    }

    /** Parses text written by {@link #getPatternTime}; null or unreadable text gives null. */
    public static Date getDate(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Time between the two instants in seconds with millisecond precision, e.g. "1.250". */
    public static String getLengthOfTime(long startMillis, long endMillis) {
        long ms = Math.max(0, endMillis - startMillis);
        return String.format(Locale.US, "%d.%03d", ms / 1000, ms % 1000);
    }
}
