// Stand-in for the KRN container logger under this name: hands every line to the container's own logger.
package krnlog;

public final class KrnLogger {

    private KrnLogger() {
    }

    public static void i(String msg) {
        log.KrnLogger.i(msg);
    }

    public static void e(String msg) {
        log.KrnLogger.e(msg);
    }

    public static void info(String msg) {
        log.KrnLogger.i(msg);
    }

    public static void error(String msg, Throwable t) {
        log.KrnLogger.e(msg, t);
    }

    public static void logInfo(String msg) {
        log.KrnLogger.i(msg);
    }

    public static void logWarning(String msg, Throwable t) {
        log.KrnLogger.w(t == null ? msg : msg + ": " + t);
    }

    public static void logError(String msg, Throwable t) {
        log.KrnLogger.e(msg, t);
    }

    public static void log(String tag, String msg, Throwable t) {
        if (t == null) {
            log.KrnLogger.i(tag + ": " + msg);
        } else {
            log.KrnLogger.e(tag + ": " + msg, t);
        }
    }
}
