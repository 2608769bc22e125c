/*
 * Flattens each monitor report into a short text line and hands it to EventReporter. Structured
 * events (status, frame rate, block, battery, launch) become space-separated fields, while named
 * and custom events pass through unchanged. Errors and exceptions go to the exception channel with
 * 0 and null as its other two arguments. No state is kept, so each report is formatted on its own.
 */
package app.monitor;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.packages.nano.ClientBase;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;

import app.perf.monitor.EventReporter;
import app.perf.sdk.MonitorLogger;

/**
 * The monitors' report sink that MonitorInitializer installs: every report goes to the performance
 * EventReporter under its kind.
 */
public class MonitorEventLogger implements MonitorLogger {

    @Override
    public void reportPage(String viewName) {
        EventReporter.report("page", viewName);
    }

    @Override
    public void reportPerformance(ClientBase.PerformanceMonitoringStatus status) {
        // Each switch becomes a name=value field after the process, in the same order as the
        // switches of MonitorConfig.
        EventReporter.report("performance_monitoring_status", "process=" + status.process
                + " activityLaunch=" + status.activityLaunchMonitoringEnabled
                + " block=" + status.blockMonitoringEnabled
                + " threadCount=" + status.threadCountMonitoringEnabled
                + " jvmHeap=" + status.jvmHeapMonitoringEnabled
                + " battery=" + status.batteryMonitoringEnabled
                + " sharedPreferences=" + status.sharedPreferencesMonitoringEnabled
                + " frameRate=" + status.frameRateMonitoringEnabled
                + " fdCount=" + status.fdCountMonitoringEnabled);
    }

    @Override
    public void reportFrameRate(ClientStat.FrameRateStatEvent status) {
        // The page name comes first, then the average fps and the dropped frames as fields.
        EventReporter.report("frame_rate", status.pageName + " fps=" + status.averageFps
                + " dropped=" + status.droppedFrames);
    }

    @Override
    public void reportEvent(String eventName, String params) {
        EventReporter.reportEvent(eventName, params);
    }

    @Override
    public void reportMainThreadBlock(ClientStat.MainThreadBlockEvent event) {
        // The duration comes first with "ms" glued on, then the trace after a space, so a 300 ms
        // block reads "300ms" followed by its stack.
        EventReporter.report("main_thread_block", event.blockDurationMs + "ms " + event.stackTrace);
    }

    @Override
    public void reportBatteryStat(ClientStat.BatteryStatEvent batteryStat) {
        EventReporter.report("battery_stat", "level=" + batteryStat.batteryLevel
                + " temperature=" + batteryStat.batteryTemperature + " duration=" + batteryStat.durationMs);
    }

    @Override
    public void reportError(String funcName, Throwable throwable) {
        // String concatenation calls the throwable's toString, and a null throwable is printed as
        // "null" instead of throwing.
        EventReporter.reportExceptionEvent(funcName + ": " + throwable, 0, null);
    }

    @Override
    public void reportException(Exception exception) {
        // String.valueOf likewise turns a null exception into "null".
        EventReporter.reportExceptionEvent(String.valueOf(exception), 0, null);
    }

    @Override
    public void logCustomEvent(String eventName, String eventValue) {
        EventReporter.reportCustomEvent(eventName, eventValue);
    }

    @Override
    public void reportActivityLaunch(ClientStat.ActivityLaunchEvent event) {
        EventReporter.report("activity_launch", event.activityName + " " + event.launchDurationMs + "ms");
    }

    /** No page package is tracked by this sink. */
    @Override
    public ClientEvent.UrlPackage getUrlPackage() {
        return null;
    }
}
