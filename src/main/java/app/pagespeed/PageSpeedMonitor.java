/*
 * Measures per-page load time, keyed by page name, for records already in pageRecords. finishPage
 * turns a started, unfinished record into a cost and reports it, while onPageDraw counts frames on
 * such a record. Empty names and unknown pages are ignored.
 */
package app.pagespeed;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import app.monitor.AbsMonitor;
import app.monitor.MonitorConfig;

import java.util.HashMap;
import java.util.Map;

public class PageSpeedMonitor extends AbsMonitor {
    public boolean enabled;
    public Map<String, PageSpeedRecord> pageRecords;

    public PageSpeedMonitor() {
        this.pageRecords = new HashMap<>();
    }

    @Override
    public boolean handleConfig(MonitorConfig config) {
        // Assigns isMonitoring() to config.monitoring and returns that same value.
        return config.monitoring = this.isMonitoring();
    }

    @MainThread
    public void finishPage(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        PageSpeedRecord record = this.pageRecords.get(pageName);
        // A record is in progress while startTime is positive and costMs is not yet positive. This
        // keeps a second call from measuring the same run again.
        if (record != null && record.startTime > 0L && record.costMs <= 0L) {
            long end = SystemClock.elapsedRealtime();
            // Paused time is subtracted: a start at 1_000, a finish at 5_000 and 500 ms paused
            // give costMs 3_500.
            record.costMs = end - record.startTime - record.pausedTime;
            if (record.costMs > 0L) {
                // Only a positive cost is reported, and report also resets the record. A zero or
                // negative cost leaves the record in progress, so it can be finished again.
                record.report();
            }
        }
    }

    /**
     * One draw of the page's views: counted as a frame of the page's record while the record is
     * being measured (started and not finished).
     */
    @MainThread
    public void onPageDraw(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        PageSpeedRecord record = this.pageRecords.get(pageName);
        if (record != null && record.startTime > 0L && record.costMs <= 0L) {
            record.frameCount++;
        }
    }

    @Override
    public String getMonitorName() {
        return "PageSpeedMonitor";
    }

    @Override
    public boolean isMonitorOpen() {
        return true;
    }
}
