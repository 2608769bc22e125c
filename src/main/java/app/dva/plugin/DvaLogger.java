/*
 * Forwards debug, info and error messages to a replaceable static sink that is silent by default.
 * Setting the sink to null turns each call into a no-op.
 */
package app.dva.plugin;

public final class DvaLogger {
    public static DvaLogSink sink = new SilentDvaLogSink();

    public static void debug(String message) {
        if (DvaLogger.sink != null) {
            DvaLogger.sink.debug(message);
        }
    }

    public static void info(String message) {
        if (DvaLogger.sink != null) {
            DvaLogger.sink.info(message);
        }
    }

    public static void error(String message, Throwable t) {
        if (DvaLogger.sink != null) {
            DvaLogger.sink.error(message, t);
        }
    }
}
