/*
 * Forwards scheduling lag to the ANR monitor: the inherited ThreadTask loop measures how late each
 * wake-up was, and onSample passes that figure on at the period set by config.checkTimeInterval.
 */
package anr;

import com.kwai.performance.stability.crash.monitor.anr.AnrMonitor;
import com.kwai.performance.stability.crash.monitor.anr.config.AnrMonitorConfig;

/**
 * Reports the measured check delay to the ANR monitor.
 */
public class AnrCheckThread extends ThreadTask {
    @Override
    public boolean shouldContinue() {
        // Never ends on its own, so the sampling loop keeps running for as long as the thread
        // lives.
        return true;
    }

    @Override
    public void onStart() {
        // nothing to prepare
    }

    @Override
    public void onSample(long delayMs, long allPauseMs) {
        // skip when no delay was measured
        if (delayMs != UNSET_TIME) {
            mMonitor.onCheckDelay(delayMs);
        }
    }

    public final AnrMonitor mMonitor;
    public final AnrMonitorConfig config;

    public AnrCheckThread(AnrMonitor monitor, AnrMonitorConfig config) {
        this.mMonitor = monitor;
        this.config = config;
        setName("AnrCheckTime");
    }

    @Override
    public long getInterval() {
        return config.checkTimeInterval;
    }
}
