/*
 * Base sampler that watches two tokens from a TokenSource, one for dispatch and one for idle, and
 * asks subclasses to sample when the same token persists across ticks. Each tick runs the dispatch
 * check and then the idle check. A token of -1 is ignored, a new token resets its counter, and a
 * repeated token bumps the counter and consults a step list or a periodic explore rule. Several
 * methods first let PatchProxy supply a result and return it when given.
 */
package anr;

import android.os.SystemClock;

import monitor.MonitorUtils;

import com.kwai.performance.stability.crash.monitor.anr.TokenSource;
import com.kwai.performance.stability.crash.monitor.anr.config.AnrMonitorConfig;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Set;

public abstract class AnrSamplingMonitor extends ThreadTask {
    public final AnrMonitorConfig config;
    public final TokenSource tokenSource;

    /**
     * Ticks seen with the same dispatch token, counted from 0 on the tick the token first appears.
     */
    public int dispatchSamplingCount = 0;
    public long lastDispatchToken = -1L;

    public int idleSamplingCount = 0;
    public long lastIdleToken = -1L;
    /**
     * Holds the last onIdleSample result. Once true, further idle samples for this token follow
     * the explore rule instead of the step list.
     */
    public boolean idleSampled = false;
    public Set<String> blockingStacks;

    public abstract void onDispatchSample(long token, long uptime, long clockUptime);

    public abstract boolean onIdleSample(long token, long uptime, long clockUptime);

    public AnrSamplingMonitor(TokenSource tokenSource, AnrMonitorConfig config) {
        this.tokenSource = tokenSource;
        this.config = config;
    }

    @Override
    public void onStart() {
        if (PatchProxy.applyVoid(null, this, AnrSamplingMonitor.class, "1")) {
            return;
        }
        blockingStacks = MonitorUtils.getBlockingStacks();
    }

    @Override
    public long getInterval() {
        return config.samplingInterval;
    }

    @Override
    public boolean shouldContinue() {
        Object result = PatchProxy.apply(null, this, AnrSamplingMonitor.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // With disableSamplingWhenBlockEnable off, sampling always continues. With it on, sampling
        // stops once two or more blocking stacks are known. This reads blockingStacks, so onStart
        // must have run first.
        return !config.disableSamplingWhenBlockEnable || blockingStacks.size() < 2;
    }

    @Override
    public void onSample(long uptime, long clockUptime) {
        if (PatchProxy.isSupport(AnrSamplingMonitor.class)
                && PatchProxy.applyVoidTwoRefs(uptime, clockUptime, this, AnrSamplingMonitor.class, "6")) {
            return;
        }
        checkDispatchSampling(uptime, clockUptime);
        checkIdleSampling(uptime, clockUptime);
    }

    public final void checkDispatchSampling(long uptime, long clockUptime) {
        if (PatchProxy.isSupport(AnrSamplingMonitor.class)
                && PatchProxy.applyVoidTwoRefs(uptime, clockUptime, this, AnrSamplingMonitor.class, "3")) {
            return;
        }
        if (!config.isEnableDispatchSampling) {
            return;
        }
        long currentToken = tokenSource.getDispatchToken();
        // Example: token 7 seen on four ticks gives counts 0, 1, 2, 3. The first tick only records
        // the token, so with steps {1, 3} samples happen on the second and fourth ticks.
        if (currentToken != -1) {
            if (currentToken == lastDispatchToken) {
                dispatchSamplingCount++;
                boolean shouldSample = isDispatchStep() || shouldExploreDispatch();
                if (shouldSample) {
                    onDispatchSample(currentToken, uptime, clockUptime);
                }
            } else {
                lastDispatchToken = currentToken;
                dispatchSamplingCount = 0;
            }
        }
    }

    public final void checkIdleSampling(long uptime, long clockUptime) {
        if (PatchProxy.isSupport(AnrSamplingMonitor.class)
                && PatchProxy.applyVoidTwoRefs(uptime, clockUptime, this, AnrSamplingMonitor.class, "4")) {
            return;
        }
        if (!config.isEnableIdleSampling) {
            return;
        }
        long currentToken = tokenSource.getIdleToken();
        if (currentToken != -1) {
            if (currentToken == lastIdleToken) {
                idleSamplingCount++;
                boolean shouldSample;
                if (idleSampled) {
                    shouldSample = shouldExploreIdle();
                } else {
                    shouldSample = isIdleStep();
                }
                if (shouldSample) {
                    idleSampled = onIdleSample(currentToken, uptime, clockUptime);
                }
            } else {
                lastIdleToken = currentToken;
                idleSamplingCount = 0;
                idleSampled = false;
            }

        }
    }

    public boolean isIdleSampled() {
        return idleSampled;
    }

    public final boolean isDispatchStep() {
        // The last entry is the upper bound, so the step array must be non-empty and is expected
        // in ascending order. Past that bound, only the explore rule can trigger a sample.
        if (dispatchSamplingCount > config.dispatchSamplingStep[config.dispatchSamplingStep.length - 1]) {
            return false;
        }
        for (int i = 0; i < config.dispatchSamplingStep.length; i++) {
            if (config.dispatchSamplingStep[i] == dispatchSamplingCount) {
                return true;
            }
        }
        return false;
    }

    public final boolean shouldExploreDispatch() {
        Object result = PatchProxy.apply(null, this, AnrSamplingMonitor.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // An interval of 0 makes every repeated tick a sample.
        if (config.dispatchSamplingStepTimesInterval == 0) {
            return true;
        }
        // Exploring also needs dispatchSamplingExploreMinWall to be positive and exceeded by
        // elapsedRealtime minus lastDispatchToken. Then every interval-th count samples: interval
        // 5 samples at counts 5, 10 and 15.
        long runningTime = SystemClock.elapsedRealtime() - lastDispatchToken;
        if (config.dispatchSamplingExploreMinWall > 0 && runningTime > config.dispatchSamplingExploreMinWall) {
            return dispatchSamplingCount % config.dispatchSamplingStepTimesInterval == 0;
        }
        return false;
    }

    public final boolean isIdleStep() {
        if (idleSamplingCount > config.idleSamplingStep[config.idleSamplingStep.length - 1]) {
            return false;
        }
        for (int i = 0; i < config.idleSamplingStep.length; i++) {
            if (config.idleSamplingStep[i] == idleSamplingCount) {
                return true;
            }
        }
        return false;
    }

    public final boolean shouldExploreIdle() {
        if (config.idleSamplingStepTimesInterval == 0) {
            return true;
        }
        // Unlike the dispatch rule, there is no minimum wall-time gate here. With interval 4,
        // counts 4, 8 and 12 sample.
        return idleSamplingCount % config.idleSamplingStepTimesInterval == 0;
    }
}
