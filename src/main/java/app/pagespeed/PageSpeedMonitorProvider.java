/*
 * Returns the page speed monitor by casting the result of MonitorManager2's getMemoryMonitor.
 */
package app.pagespeed;

import app.perf.MonitorManager2;

public class PageSpeedMonitorProvider {
    public static PageSpeedMonitor getMonitor() {
        return (PageSpeedMonitor)MonitorManager2.getInstance().getMemoryMonitor();
    }
}
