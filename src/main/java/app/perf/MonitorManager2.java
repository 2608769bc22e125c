/*
 * Process-wide holder of monitor references and bookkeeping collections, reached through a lazily
 * created singleton. start forwards the current MonitorConfig to applyConfig, which copies its
 * enable flags into a ClientBase.PerformanceMonitoringStatus and reports it through the logger
 * from AppConfig.
 */
package app.perf;

import com.kuaishou.client.log.packages.nano.ClientBase;

import app.monitor.AbsMonitor;
import app.monitor.MonitorConfig;
import app.perf.sdk.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MonitorManager2 {

    /**
     * Static, so the public constructor does not give a new instance its own sets and lists; all
     * instances see the same collections.
     */
    public static Set<String> monitoredNames = new HashSet<>();
    public static HashMap<String, AbsMonitor> itemsByName = new HashMap<>();
    public static List<AbsMonitor> pendingItems = new ArrayList<>();
    public static List<AbsMonitor> reportedItems = new ArrayList<>();
    public static Set<AbsMonitor> activeItems = new HashSet<>();

    public static MonitorManager2 getInstance() {
        // The nested Holder class is initialized on first access, so INSTANCE is created then,
        // once, under the JVM's class-initialization lock.
        return Holder.getInstance();
    }

    public AbsMonitor getMemoryMonitor() {
        return memoryMonitor;
    }

    public AbsMonitor launchMonitor;
    public AbsMonitor threadMonitor;
    public AbsMonitor frameMonitor;
    public AbsMonitor prefsMonitor;
    public AbsMonitor heapMonitor;
    public AbsMonitor batteryMonitor;
    public AbsMonitor fdMonitor;
    public AbsMonitor blockMonitor;
    public AbsMonitor ioMonitor;
    public AbsMonitor cpuMonitor;
    public AbsMonitor memoryMonitor;
    public AbsMonitor networkMonitor;
    public AbsMonitor sizeMonitor;

    public MonitorConfig config = new MonitorConfig();

    public MonitorManager2() {
    }

    public void start() {
        // When pendingItems is empty, start does nothing and no status is reported.
        if (!pendingItems.isEmpty()) {
            applyConfig(config);
        }
    }

    public final void applyConfig(MonitorConfig config) {
        // The config parameter shadows the field; start passes the field, and the status takes
        // eight flags from it plus the channel from AppConfig in its process field.
        ClientBase.PerformanceMonitoringStatus settings = new ClientBase.PerformanceMonitoringStatus();
        settings.activityLaunchMonitoringEnabled = config.activityLaunchEnabled;
        settings.blockMonitoringEnabled = config.blockEnabled;
        settings.threadCountMonitoringEnabled = config.threadCountEnabled;
        settings.jvmHeapMonitoringEnabled = config.jvmHeapEnabled;
        settings.batteryMonitoringEnabled = config.batteryEnabled;
        settings.sharedPreferencesMonitoringEnabled = config.sharedPreferencesEnabled;
        settings.frameRateMonitoringEnabled = config.frameRateEnabled;
        settings.fdCountMonitoringEnabled = config.fdCountEnabled;
        settings.process = AppConfig.getInstance().getChannel();
        AppConfig.getInstance().getLogger().reportPerformance(settings);
    }

    public static class Holder {

        public static final MonitorManager2 INSTANCE = new MonitorManager2();

        public static MonitorManager2 getInstance() {
            return INSTANCE;
        }
    }
}
