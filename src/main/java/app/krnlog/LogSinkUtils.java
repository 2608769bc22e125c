package app.krnlog;

/** The two-argument log calls of a {@link LogSink}: each goes to the sink's three-argument form without a throwable. */
public final class LogSinkUtils {

    private LogSinkUtils() {
    }

    public static void debug(LogSink sink, String tag, String message) {
        sink.d(tag, message, null);
    }

    public static void error(LogSink sink, String tag, String message) {
        sink.e(tag, message, null);
    }

    public static void info(LogSink sink, String tag, String message) {
        sink.i(tag, message, null);
    }

    public static void verbose(LogSink sink, String tag, String message) {
        sink.v(tag, message, null);
    }

    public static void warn(LogSink sink, String tag, String message) {
        sink.w(tag, message, null);
    }
}
