/*
 * Singleton entry point whose start forwards to MonitorManager2.start, guarded by a static started
 * flag so later calls do nothing once it is set.
 */
package app.perf;

import java.util.List;

import app.monitor.AbsMonitor;

public final class PerformanceMonitor {

    public static final String TAG = "PerformanceMonitor";

    public static boolean started;
    public List<AbsMonitor> listeners;
    public boolean enabled = false;

    public static PerformanceMonitor getInstance() {
        return Holder.getInstance();
    }

    public void start() {
        // started is static, so once any instance sets it, every later start call returns without
        // reaching MonitorManager2.
        if (!started) {
            started = true;
            MonitorManager2.getInstance().start();
        }
    }

    public static class Holder {

        public static final PerformanceMonitor INSTANCE = new PerformanceMonitor();

        public static PerformanceMonitor getInstance() {
            return Holder.INSTANCE;
        }
    }
}
