package app.monitor;

import android.app.Application;

import androidx.annotation.NonNull;

import app.pagespeed.PageSpeedMonitor;
import app.perf.MonitorManager2;

/**
 * Starts the app's in-process monitors at startup: the page-speed monitor is registered with the
 * monitor manager (which hands it out as its memory monitor) and the manager applies its config.
 * A second call finds the monitor registered and only starts the manager again.
 */
public final class MonitorInitializer {

    private MonitorInitializer() {
    }

    public static void init(@NonNull Application application) {
        MonitorManager2 manager = MonitorManager2.getInstance();
        synchronized (MonitorManager2.class) {
            if (manager.memoryMonitor == null) {
                PageSpeedMonitor pageSpeed = new PageSpeedMonitor();
                pageSpeed.handleConfig(manager.config);
                manager.memoryMonitor = pageSpeed;
                MonitorManager2.itemsByName.put(pageSpeed.getMonitorName(), pageSpeed);
                MonitorManager2.pendingItems.add(pageSpeed);
            }
        }
        manager.start();
    }
}
