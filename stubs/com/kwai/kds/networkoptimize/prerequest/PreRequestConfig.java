// Stand-in for the RN pre-request engine's settings: whether pre-requests run and how long one may take.
package com.kwai.kds.networkoptimize.prerequest;

public class PreRequestConfig {

    public boolean enabled;
    public int timeoutMs = 10_000;

    public boolean isEnabled() {
        return enabled;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }
}
