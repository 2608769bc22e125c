/*
 * Receives monitoring output: page views, performance status, frame rate, main-thread blocks,
 * battery statistics, activity launches, named and custom events, errors and exceptions. It also
 * supplies the current URL package. LogHelper.logEvent forwards to logCustomEvent, and AppConfig
 * exposes an instance through getLogger.
 */
package app.perf.sdk;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.packages.nano.ClientBase;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;

public interface MonitorLogger {
    void reportPage(String viewName);

    void reportPerformance(ClientBase.PerformanceMonitoringStatus status);


    void reportFrameRate(ClientStat.FrameRateStatEvent status);

    void reportEvent(String eventName, String params);

    void reportMainThreadBlock(ClientStat.MainThreadBlockEvent event);

    void reportBatteryStat(ClientStat.BatteryStatEvent batteryStat);

    void reportError(String funcName, Throwable throwable);

    void reportException(Exception exception);

    void logCustomEvent(String eventName, String eventValue);

    void reportActivityLaunch(ClientStat.ActivityLaunchEvent event);

    ClientEvent.UrlPackage getUrlPackage();
}
