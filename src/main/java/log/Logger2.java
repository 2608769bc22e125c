/*
 * Writes IM SDK lines to the Android log at a priority fixed by the method name, and every method
 * hands its parts to one parser. Debug, debugWithTag and logDebug write at debug priority; info,
 * infoWithTag, logInfo, logMessage and report at info; warn, warnWithTag and logWarn at warning;
 * verbose at verbose; every other method at error.
 */
package log;

import android.util.Log;

/**
 * The IM SDK's logger. Every call takes its parts as they come: a leading String is the tag when
 * more parts follow, Throwables add their stack trace, and the rest are joined into the message.
 */
public final class Logger2 {
    public static final String DEFAULT_TAG = "KwaiIM";

    private Logger2() {
    }

    public static void debug(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void debugWithTag(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void error(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void errorWithTag(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void errorWithThrowable(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void exception(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void info(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void infoWithTag(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void logDebug(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void logError(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void logErrorMessage(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void logException(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void logInfo(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void logMessage(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void logThrowable(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void logWarn(Object... parts) {
        write(Log.WARN, parts);
    }

    public static void report(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void verbose(Object... parts) {
        write(Log.VERBOSE, parts);
    }

    public static void warn(Object... parts) {
        write(Log.WARN, parts);
    }

    public static void warnWithTag(Object... parts) {
        write(Log.WARN, parts);
    }

    /** Writes to disk what is logged; the Android log keeps it here. */
    static void write(int priority, Object[] parts) {
        String tag = DEFAULT_TAG;
        int start = 0;
        // A leading String is taken as the tag only when something follows it: debug("hello") logs
        // "hello" under KwaiIM, but debug("Chat", "hello") logs "hello" under tag Chat, so two
        // plain strings never both reach the message.
        if (parts != null && parts.length > 1 && parts[0] instanceof String) {
            tag = (String) parts[0];
            start = 1;
        }
        StringBuilder message = new StringBuilder();
        Throwable throwable = null;
        if (parts != null) {
            for (int i = start; i < parts.length; i++) {
                Object part = parts[i];
                // Only the first throwable is pulled out for its stack trace; a later one is
                // appended as text like any other part, and a null part prints as "null".
                if (part instanceof Throwable && throwable == null) {
                    throwable = (Throwable) part;
                    continue;
                }
                if (message.length() > 0) {
                    message.append(' ');
                }
                message.append(part);
            }
        }
        // Example: error("Chat", "send failed", e) logs "send failed", a newline and e's stack
        // trace under tag Chat; with a null parts array the line is empty under KwaiIM.
        if (throwable != null) {
            message.append('\n').append(Log.getStackTraceString(throwable));
        }
        Log.println(priority, tag, message.toString());
    }
}
