/*
 * Turns milliseconds into zero-padded minutes and seconds, counting whole seconds only.
 */
package helper;

import java.util.Locale;

/** Playback positions as "mm:ss" text, e.g. 75000 ms gives "01:15". */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatTime(long timeMs) {
        // Negative input is clamped to 0 and gives "00:00"; minutes do not wrap at 60, so 3600000
        // ms gives "60:00".
        long totalSeconds = Math.max(0, timeMs / 1000);
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
