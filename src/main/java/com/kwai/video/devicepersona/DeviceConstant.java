package com.kwai.video.devicepersona;

/** Constants of the device benchmark. */
public final class DeviceConstant {

    private DeviceConstant() {
    }

    /** How a benchmark run was made: every test, or only the quick subset. */
    public enum BenchMarkTestMode {
        FULL,
        QUICK
    }
}
