/*
 * Samples the stack of the thread that constructed it, not its own, on each dispatch and idle
 * callback. Each sample is timed in wall and CPU time and handed to tokenSource. On idle callbacks
 * it also decides whether the sample counts or is skipped, and takes a snapshot when it is
 * skipped.
 */
package anr;

import android.os.SystemClock;

import com.kwai.performance.stability.crash.monitor.anr.AnrDumpHelper;
import com.kwai.performance.stability.crash.monitor.anr.AnrMonitor;
import com.kwai.performance.stability.crash.monitor.anr.StackSampler;
import com.kwai.performance.stability.crash.monitor.anr.config.AnrMonitorConfig;
import com.kwai.performance.stability.crash.monitor.anr.extra.ThreadHolder;
import com.kwai.performance.stability.crash.monitor.internal.AnrHandler;

/**
 * Samples the stack trace of the thread that created this sampler.
 */
public class StackSampleThread extends AnrSamplingMonitor {
    public StackSampler sampler;
    public final Thread sampledThread;
    public final ThreadHolder threadHolder;

    @Override
    public void onStart() {
        sampler = new StackSampler(config.mAdvConfig);
    }

    @Override
    public void onDispatchSample(long delayMs, long lastDispatch, long lastIdle) {
        // Both costs are read on this sampling thread, so they measure the sampling work itself.
        long sampledAt = SystemClock.elapsedRealtime();
        long threadTimeAt = SystemClock.currentThreadTimeMillis();
        StackSampler.SampleResult result = sampler.sample(sampledThread);
        result.threadHolder = threadHolder;
        result.delayMs = delayMs;
        result.lastDispatch = lastDispatch;
        result.lastIdle = lastIdle;
        result.wallCostMs = SystemClock.elapsedRealtime() - sampledAt;
        result.cpuCostMs = SystemClock.currentThreadTimeMillis() - threadTimeAt;
        tokenSource.onDispatchSampled(result);
    }

    @Override
    public boolean onIdleSample(long delayMs, long lastDispatch, long lastIdle) {
        long startedAt = SystemClock.elapsedRealtime();
        long threadTimeAt = SystemClock.currentThreadTimeMillis();
        StackSampler.SampleResult result = sampler.sample(sampledThread);
        result.threadHolder = threadHolder;
        result.delayMs = delayMs;
        result.lastDispatch = lastDispatch;
        result.lastIdle = lastIdle;
        // The failure is reported but not fatal; the sample is still timed and delivered.
        if (AnrHandler.getStackTraceCrashOccured()) {
            AnrDumpHelper.reportException(SAMPLING_EXCEPTION_KEY,
                    new RuntimeException("getStackTrace crashed"));
        }
        result.wallCostMs = SystemClock.elapsedRealtime() - startedAt;
        result.cpuCostMs = SystemClock.currentThreadTimeMillis() - threadTimeAt;

        // A skipped result carries a snapshot from AnrDumpHelper and a kept one carries none. The
        // return value tells the caller whether the idle sample counted.
        boolean skip = result.shouldSkip();
        if (skip) {
            result.snapshot = AnrDumpHelper.getInstance().takeSnapshot();
        } else {
            result.snapshot = null;
        }

        result.skipped = skip;

        tokenSource.onIdleSampled(result);

        return !skip;
    }

    public StackSampleThread(AnrMonitor monitor, AnrMonitorConfig config) {
        super(monitor, config);
        // Captures the calling thread, e.g. the main thread when constructed there. Its holder is
        // also registered by OtherThreadSampler.
        sampledThread = Thread.currentThread();
        threadHolder = new ThreadHolder(sampledThread, true);
        setName("AnrStackSample");
    }

    public ThreadHolder getThreadHolder() {
        return threadHolder;
    }

    public static final String samplingExceptionKey = "anr_sampling_exception";
}
