// Stand-in for the ANR monitor's main-looper token source interface: tokens of the message now dispatched and of the idle handler now run.
package com.kwai.performance.stability.crash.monitor.anr;

public interface TokenSource {
    /** Token of the main-thread message being dispatched now (its start time); -1 when none. */
    long getDispatchToken();

    /** Token of the idle handler running now; -1 when none. */
    long getIdleToken();
}
