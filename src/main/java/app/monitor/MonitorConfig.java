package app.monitor;

/**
 * The switches of the in-process monitors: one per monitored metric, which MonitorManager2 copies
 * into the performance-monitoring status it logs, and whether the handling monitor took the config
 * (written by AbsMonitor.handleConfig).
 */
public class MonitorConfig {
    public boolean monitoring;
    public boolean activityLaunchEnabled;
    public boolean blockEnabled;
    public boolean threadCountEnabled;
    public boolean jvmHeapEnabled;
    public boolean batteryEnabled;
    public boolean sharedPreferencesEnabled;
    public boolean frameRateEnabled;
    public boolean fdCountEnabled;
}
