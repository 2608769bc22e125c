// Stand-in for the APM ANR monitor (no ANR reports are made or uploaded here): it keeps the check delays that its check thread measures, the last one and the longest.
package com.kwai.performance.stability.crash.monitor.anr;

public class AnrMonitor {

    public volatile long lastCheckDelayMs;
    public volatile long maxCheckDelayMs;

    /** How late the check thread woke up, in ms. */
    public void onCheckDelay(long delayMs) {
        lastCheckDelayMs = delayMs;
        if (delayMs > maxCheckDelayMs) {
            maxCheckDelayMs = delayMs;
        }
    }
}
