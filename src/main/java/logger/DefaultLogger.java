/*
 * Each level method funnels into write, which builds one line from the message, a source suffix
 * from appendSource and, if given, the throwable's stack trace, then prints it at the chosen
 * priority. The one-argument forms, wtf, trace and log use DEFAULT_TAG. d(Throwable) and e(tag,
 * Throwable) pass an empty message, so their line begins with the source suffix. Nothing is stored
 * beyond the suffix size fixed at construction.
 */
package logger;

import android.util.Log;

/**
 * The logger that DefaultLoggerFactory makes: writes to the Android log and ends each line with
 * the source positions of its callers, at most sourceCodeDisplaySize of them.
 */
public class DefaultLogger implements Logger2 {
    public static final String DEFAULT_TAG = "Logger";

    /**
     * Zero or below turns the source suffix off, and 1 shows only the nearest caller.
     */
    public final int sourceCodeDisplaySize;

    public DefaultLogger(int sourceCodeDisplaySize) {
        this.sourceCodeDisplaySize = sourceCodeDisplaySize;
    }

    @Override
    public void d(String message) {
        d(DEFAULT_TAG, message, null);
    }

    @Override
    public void d(String tag, String message) {
        d(tag, message, null);
    }

    @Override
    public void d(String tag, String message, Throwable throwable) {
        write(Log.DEBUG, tag, message, throwable);
    }

    @Override
    public void e(String message) {
        e(DEFAULT_TAG, message, null);
    }

    @Override
    public void e(String tag, String message) {
        e(tag, message, null);
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        write(Log.ERROR, tag, message, throwable);
    }

    @Override
    public void i(String tag, String message) {
        i(tag, message, null);
    }

    @Override
    public void i(String tag, String message, Throwable throwable) {
        write(Log.INFO, tag, message, throwable);
    }

    @Override
    public void v(String tag, String message) {
        v(tag, message, null);
    }

    @Override
    public void v(String tag, String message, Throwable throwable) {
        write(Log.VERBOSE, tag, message, throwable);
    }

    @Override
    public void w(String tag, String message) {
        w(tag, message, null);
    }

    @Override
    public void w(String tag, String message, Throwable throwable) {
        write(Log.WARN, tag, message, throwable);
    }

    @Override
    public void wtf(String wtf) {
        write(Log.ASSERT, DEFAULT_TAG, wtf, null);
    }

    @Override
    public void d(Throwable throwable) {
        write(Log.DEBUG, DEFAULT_TAG, "", throwable);
    }

    @Override
    public void e(String tag, Throwable throwable) {
        write(Log.ERROR, tag, "", throwable);
    }

    @Override
    public void trace(String trace) {
        write(Log.VERBOSE, DEFAULT_TAG, trace, null);
    }

    @Override
    public void log(String log) {
        write(Log.INFO, DEFAULT_TAG, log, null);
    }

    /** An empty tag (as the LoggerExtKt helpers pass) is logged under DEFAULT_TAG. */
    public void write(int priority, String tag, String message, Throwable throwable) {
        // A null message logs as an empty line rather than the text null.
        StringBuilder line = new StringBuilder(message == null ? "" : message);
        appendSource(line);
        if (throwable != null) {
            // The stack trace goes after a newline, so it follows the source suffix instead of
            // splitting the message from it.
            line.append('\n').append(Log.getStackTraceString(throwable));
        }
        Log.println(priority, tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, line.toString());
    }

    /** The first frames outside this package are the callers. */
    public void appendSource(StringBuilder line) {
        if (sourceCodeDisplaySize <= 0) {
            return;
        }
        int shown = 0;
        // Every frame whose class name starts with this package name plus a dot is skipped. That
        // covers the level methods, write and appendSource themselves, and also any other class in
        // this package or below it.
        String ownPackage = DefaultLogger.class.getPackage().getName() + ".";
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (frame.getClassName().startsWith(ownPackage)) {
                continue;
            }
            // Worked example with size 2: outside frames Foo.java:10 then Bar.java:20 give "
            // (Foo.java:10 <- Bar.java:20)" after the message, and the loop stops there.
            line.append(shown == 0 ? "  (" : " <- ").append(frame.getFileName()).append(':').append(frame.getLineNumber());
            if (++shown >= sourceCodeDisplaySize) {
                break;
            }
        }
        // The closing parenthesis is added only when a frame was shown, so a stack with no outside
        // frame adds nothing.
        if (shown > 0) {
            line.append(')');
        }
    }
}
