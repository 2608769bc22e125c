// Stand-in for the ANR monitor's main-looper token source interface: tokens of the message now dispatched and of the idle handler now run, and the sink of the samplers' results.
package com.kwai.performance.stability.crash.monitor.anr;

import com.kwai.performance.stability.crash.monitor.anr.extra.RuntimeStat;

public interface TokenSource {
    /** Token of the main-thread message being dispatched now (its start time); -1 when none. */
    long getDispatchToken();

    /** Token of the idle handler running now; -1 when none. */
    long getIdleToken();

    /** A stack sampled while a message was being dispatched. */
    void onDispatchSampled(StackSampler.SampleResult result);

    /** A stack sampled while the main thread was idle. */
    void onIdleSampled(StackSampler.SampleResult result);

    /** Runtime-stat growth handed in on the sampler's tick schedule. */
    void syncRuntimeStat(RuntimeStat stat);

    /** Runtime-stat growth handed in with a dispatch (true) or idle (false) sample. */
    void syncRuntimeStatByToken(boolean dispatch, RuntimeStat stat);
}
