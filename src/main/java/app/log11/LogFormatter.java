/*
 * Turns one log call into a single text line made of a level letter, a millisecond timestamp, the
 * process id, the thread, an optional tag, the message and an optional stack trace. The line is
 * built in a StringBuilder borrowed from LogPools and returned to the pool after toString.
 */
package app.log11;

import android.os.Process;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class LogFormatter {
    public static final String UNKNOWN_LEVEL = "-";
    public static final String VERBOSE = "V";
    public static final String DEBUG = "D";
    public static final String INFO = "I";
    public static final String WARN = "W";
    public static final String ERROR = "E";
    public static final String ASSERT = "A";
    public static final String TIME_PATTERN = "%Y-%m-%d %H:%M:%S";
    public static final String UNKNOWN_TAG = "N/A";

    public static final LogFormatter INSTANCE = new LogFormatter();


    /**
     * Formats a log entry into a String.
     *
     * @param level      The level flag of this log line
     * @param threadName The thread name
     * @param threadId   The thread id
     * @param time       The time the line was logged
     * @param tag        The tag name
     * @param message    The message
     * @param throwable  An exception to log
     */
    public String format(int level, String threadName, long threadId, long time, String tag, String message, Throwable throwable) {
        if (PatchProxy.isSupport(LogFormatter.class)) {
            Object result = PatchProxy.apply(new Object[]{level, threadName, threadId, time, tag, message, throwable}, this, LogFormatter.class, "1");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        String buffer;
        try {
            ReusableBuilder builder = LogPools.obtainBuffer(tag, message);
            StringBuilder sb = builder.getBuilder();
            // With level 16, thread main:1, tag Net and message fail, in a process with pid 1234,
            // the result reads E/<date time>.042 [1234][main:1][Net] fail followed by a newline.
            sb.append(levelName(level)).append('/').append(formatTime(time));
            sb.append(' ').append('[').append(Process.myPid()).append(']');
            sb.append('[');
            // An empty or null thread name prints N/A and leaves out the thread id.
            if (TextUtils.isEmpty(threadName)) {
                sb.append(UNKNOWN_TAG);
            } else {
                sb.append(threadName).append(":").append(threadId);
            }
            // Without a tag, the bracketed tag is left out entirely.
            if (TextUtils.isEmpty(tag)) {
                sb.append(']').append(' ').append(message).append('\n');
            } else {
                sb.append(']').append('[').append(tag).append(']').append(' ').append(message).append('\n');
            }
            if (throwable != null) {
                // The stack trace follows on its own lines after a ****Exception marker.
                sb.append("****Exception : \n").append(Log.getStackTraceString(throwable)).append('\n');
            }
            buffer = sb.toString();
            LogPools.recycleBuffer(builder);
        } catch (OutOfMemoryError oomError) {
            buffer = "";
        }
        return buffer;
    }

    /**
     * Returns a character representing the level flag (1, 2, 4, 8, 16 or 32).
     */
    public static final String levelName(int level) {
        // Only a single flag maps to a letter; a combined value such as 3 (1 | 2), or 0, gives
        // "-".
        switch (level) {
            case 1:
                return VERBOSE;
            case 2:
                return DEBUG;
            case 4:
                return INFO;
            case 8:
                return WARN;
            case 16:
                return ERROR;
            case 32:
                return ASSERT;
            default:
                break;
        }
        return UNKNOWN_LEVEL;
    }

    /**
     * Formats a millisecond time
     */
    public static String formatTime(long time) {
        long millis;
        if (PatchProxy.isSupport(LogFormatter.class)) {
            Object result = PatchProxy.applyOneRefs(time, null, LogFormatter.class, "3");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        // The milliseconds are split off because the pattern stops at whole seconds. The date and
        // time come from Time in the device's default time zone.
        millis = time % 1000;
        Time t = new Time();
        t.set(time);
        StringBuilder sb = new StringBuilder();
        sb.append(t.format(TIME_PATTERN));
        sb.append('.');
        // Pads to three digits: 5 becomes 005, 42 becomes 042 and 567 stays as it is.
        if (millis < 10) {
            sb.append("00");
        } else if (millis < 100) {
            sb.append('0');
        }
        sb.append(millis);
        return sb.toString();
    }
}
