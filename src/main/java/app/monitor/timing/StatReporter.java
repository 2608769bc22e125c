/*
 * report ignores every argument and never invokes the callback.
 */
package app.monitor.timing;

public final class StatReporter {
    public static void report(StatCallback callback, String tag, boolean logToMonitor, boolean shouldSample) {}
}
