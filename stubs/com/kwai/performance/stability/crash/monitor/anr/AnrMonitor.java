// Stand-in for the APM ANR monitor (no ANR reports are made or uploaded here): it keeps the check delays that its check thread measures, the last one and the longest, and the last samples and the runtime-stat growth the samplers hand in. It watches no looper, so it knows no dispatch or idle token.
package com.kwai.performance.stability.crash.monitor.anr;

import com.kwai.performance.stability.crash.monitor.anr.extra.RuntimeStat;

public class AnrMonitor implements TokenSource {

    public volatile long lastCheckDelayMs;
    public volatile long maxCheckDelayMs;

    public volatile StackSampler.SampleResult lastDispatchSample;
    public volatile StackSampler.SampleResult lastIdleSample;
    /** Runtime-stat growth summed over what the samplers handed in. */
    public final RuntimeStat runtimeStat = new RuntimeStat();

    /** How late the check thread woke up, in ms. */
    public void onCheckDelay(long delayMs) {
        lastCheckDelayMs = delayMs;
        if (delayMs > maxCheckDelayMs) {
            maxCheckDelayMs = delayMs;
        }
    }

    @Override
    public long getDispatchToken() {
        return -1;
    }

    @Override
    public long getIdleToken() {
        return -1;
    }

    @Override
    public void onDispatchSampled(StackSampler.SampleResult result) {
        lastDispatchSample = result;
    }

    @Override
    public void onIdleSampled(StackSampler.SampleResult result) {
        lastIdleSample = result;
    }

    @Override
    public void syncRuntimeStat(RuntimeStat stat) {
        synchronized (runtimeStat) {
            runtimeStat.update(stat);
        }
    }

    @Override
    public void syncRuntimeStatByToken(boolean dispatch, RuntimeStat stat) {
        syncRuntimeStat(stat);
    }
}
