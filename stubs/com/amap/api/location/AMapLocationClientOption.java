// Stand-in for the AMap location SDK's client option (the SDK's location engine is not rebuilt
// here): it holds the settings the caller gives; the setters keep the SDK's shrunk names.
package com.amap.api.location;

public class AMapLocationClientOption {

    private boolean needAddress;
    private boolean mockEnable;
    private boolean onceLocation;
    private long interval = 2000L;

    /** Whether the fix comes with its address. */
    public AMapLocationClientOption a0(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /** Whether mock locations are accepted. */
    public AMapLocationClientOption g0(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    /** Time in milliseconds between two fixes. */
    public AMapLocationClientOption U(long interval) {
        this.interval = interval;
        return this;
    }

    /** One fix per start (true) or fixes until stopped (false). */
    public AMapLocationClientOption b0(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }
}
