package app.monitor;

import android.app.Application;

import androidx.annotation.NonNull;

import app.pagespeed.PageSpeedMonitor;
import app.perf.MonitorManager2;
import app.perf.sdk.AppConfig;
import app.perf.sdk.BundleConfig;

/**
 * Starts the app's in-process monitors at startup: the page-speed monitor is registered with the
 * monitor manager (which hands it out as its memory monitor) and the manager applies its config.
 * A second call finds the monitor registered and only starts the manager again. The monitor
 * config is filled first (application, sampling ratios, report sink), as the monitors read it when
 * their class loads.
 */
public final class MonitorInitializer {

    private MonitorInitializer() {
    }

    public static void init(@NonNull Application application) {
        AppConfig appConfig = AppConfig.getInstance();
        synchronized (AppConfig.class) {
            if (appConfig.application == null) {
                appConfig.application = application;
            }
            if (appConfig.monitor == null) {
                appConfig.monitor = new BundleConfig();
            }
            if (appConfig.logger == null) {
                appConfig.logger = new MonitorEventLogger();
            }
        }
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
