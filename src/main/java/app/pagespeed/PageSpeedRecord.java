/*
 * Holds one page's timing fields. report logs the page name and cost as a JSON custom event
 * through the app logger, then clears every field so the record can be measured again.
 */
package app.pagespeed;

import org.json.JSONObject;

import app.perf.sdk.AppConfig;
import app.perf.sdk.MonitorLogger;

public class PageSpeedRecord {
    public long costMs;
    public long frameCount;
    public String pageName;
    public long pausedTime;
    public long resumeTime;
    public long startTime;

    public PageSpeedRecord(String name) {
        this.pageName = name;
    }

    public void reset() {
        this.startTime = 0L;
        this.costMs = 0L;
        this.pausedTime = 0L;
        this.resumeTime = 0L;
        this.frameCount = 0L;
    }

    public void report() {
        // Any failure while building or logging the event is printed and swallowed, and reset
        // still runs afterwards.
        try {
            JSONObject sdkMetric = new JSONObject();
            sdkMetric.put("page", pageName);
            sdkMetric.put("cost", costMs);

            MonitorLogger logger = AppConfig.getInstance().getLogger();
            if (logger != null) {
                logger.logCustomEvent("page_speed_monitor", sdkMetric.toString());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        reset();
    }
}
