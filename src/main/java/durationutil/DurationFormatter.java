package durationutil;

import java.util.Locale;

/** Video durations as clock text: "m:ss", or "h:mm:ss" from one hour on. */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    /** {@code durationMs} in milliseconds, rounded to the nearest second; 61500 gives "1:02". */
    public static String format(long durationMs) {
        long totalSeconds = Math.max(0, (durationMs + 500) / 1000);
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
