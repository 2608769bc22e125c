// Stand-in for the message time-window rules: how long after sending a message may be recalled or re-edited.
package messageutil;

/**
 * Time windows for acting on a sent message: a message may be recalled within
 * {@link #RECALL_LIMIT_MS} and re-edited (after a recall) within {@link #REEDIT_LIMIT_MS} of
 * its sent time.
 */
public final class TimeLimitChecker {

    public static final long RECALL_LIMIT_MS = 2 * 60 * 1000L;

    public static final long REEDIT_LIMIT_MS = 5 * 60 * 1000L;

    private TimeLimitChecker() {
    }

    /** Whether the message sent at sentTime (ms) may still be recalled. */
    public static boolean isWithinLimit(long sentTime) {
        return isWithin(sentTime, RECALL_LIMIT_MS);
    }

    public static boolean isWithinTimeLimit(long sentTime) {
        return isWithinLimit(sentTime);
    }

    public static boolean isWithinRecallTime(long sentTime) {
        return isWithinLimit(sentTime);
    }

    public static boolean isWithinReeditTime(long sentTime) {
        return isWithin(sentTime, REEDIT_LIMIT_MS);
    }

    private static boolean isWithin(long sentTime, long limitMs) {
        long elapsed = System.currentTimeMillis() - sentTime;
        return elapsed >= 0 && elapsed <= limitMs;
    }
}
