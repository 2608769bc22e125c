package logging;

import android.util.Log;

/**
 * A logger of messages ({@link DefaultLogger} hands them to the notification service), and the
 * IM SDK's static logger. Every call takes its parts as they come: a leading String is the tag when
 * more parts follow, Throwables add their stack trace, and the rest are joined into the message.
 */
public interface Logger2 {
    String DEFAULT_TAG = "KwaiIM";

    void log(String message);

    /** Logs the parts at info level. */
    static void log(Object... parts) {
        write(Log.INFO, parts);
    }

    static void d(Object... parts) {
        write(Log.DEBUG, parts);
    }

    static void debug(Object... parts) {
        write(Log.DEBUG, parts);
    }

    static void error(Object... parts) {
        write(Log.ERROR, parts);
    }

    static void errorWithCause(Object... parts) {
        write(Log.ERROR, parts);
    }

    static void exception(Object... parts) {
        write(Log.ERROR, parts);
    }

    static void i(Object... parts) {
        write(Log.INFO, parts);
    }

    static void info(Object... parts) {
        write(Log.INFO, parts);
    }

    static void infoMessage(Object... parts) {
        write(Log.INFO, parts);
    }

    static void logDebug(Object... parts) {
        write(Log.DEBUG, parts);
    }

    static void logError(Object... parts) {
        write(Log.ERROR, parts);
    }

    static void logErrorWithTag(Object... parts) {
        write(Log.ERROR, parts);
    }

    static void logException(Object... parts) {
        write(Log.ERROR, parts);
    }

    static void logInfo(Object... parts) {
        write(Log.INFO, parts);
    }

    static void logMessage(Object... parts) {
        write(Log.INFO, parts);
    }

    static void logTaggedError(Object... parts) {
        write(Log.ERROR, parts);
    }

    static void logThrowable(Object... parts) {
        write(Log.ERROR, parts);
    }

    static void logTrace(Object... parts) {
        write(Log.VERBOSE, parts);
    }

    static void logVerbose(Object... parts) {
        write(Log.VERBOSE, parts);
    }

    static void logWarn(Object... parts) {
        write(Log.WARN, parts);
    }

    static void logWarning(Object... parts) {
        write(Log.WARN, parts);
    }

    static void verbose(Object... parts) {
        write(Log.VERBOSE, parts);
    }

    static void warn(Object... parts) {
        write(Log.WARN, parts);
    }

    static void writeLogToDisk(Object... parts) {
        write(Log.INFO, parts);
    }

    /** Writes to disk what is logged; the Android log keeps it here. */
    private static void write(int priority, Object[] parts) {
        String tag = DEFAULT_TAG;
        int start = 0;
        if (parts != null && parts.length > 1 && parts[0] instanceof String) {
            tag = (String) parts[0];
            start = 1;
        }
        StringBuilder message = new StringBuilder();
        Throwable throwable = null;
        if (parts != null) {
            for (int i = start; i < parts.length; i++) {
                Object part = parts[i];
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
        if (throwable != null) {
            message.append('\n').append(Log.getStackTraceString(throwable));
        }
        Log.println(priority, tag, message.toString());
    }
}
