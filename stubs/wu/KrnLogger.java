// Stand-in for the KRN logger under this name: hands every line to the container's own logger.
package wu;

public final class KrnLogger {

    private KrnLogger() {
    }

    public static void i(String msg) {
        log.KrnLogger.i(msg);
    }

    public static void d(String msg) {
        log.KrnLogger.d(msg);
    }

    public static void w(String msg) {
        log.KrnLogger.w(msg);
    }

    public static void e(String msg) {
        log.KrnLogger.e(msg);
    }

    public static void e(String msg, Throwable t) {
        log.KrnLogger.e(msg, t);
    }
}
