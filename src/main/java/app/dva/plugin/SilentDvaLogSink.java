/*
 * Default sink for DvaLogger: every method ignores its arguments, so nothing is logged until
 * another sink is installed.
 */
package app.dva.plugin;

public class SilentDvaLogSink implements DvaLogSink {
    public static final String TAG = "Dva";

    @Override
    public void info(String message) {
        // No-op
    }

    @Override
    public void warn(String message) {
        // No-op
    }

    @Override
    public void debug(String message) {
        // No-op
    }

    @Override
    public void error(String message, Throwable t) {
        // No-op
    }
}
