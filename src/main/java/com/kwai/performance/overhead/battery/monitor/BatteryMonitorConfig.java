package com.kwai.performance.overhead.battery.monitor;

/**
 * Switches of the battery monitor's GPU strategy: whether GPU time and FPS are collected, and how
 * invalid GPU samples are reported (with view counts, with a dump, with the activity life cycle,
 * dumped when an activity becomes interactive, known invalid cases ignored). All start off.
 */
public class BatteryMonitorConfig {
    public boolean enableCollectGpuInfo;
    public boolean enableCollectFpsInfo;
    public boolean withViewCount;
    public boolean gpuReportInvalid;
    public boolean gpuReportInvalidWithDump;
    public boolean gpuReportInvalidWithLifecycle;
    public boolean gpuDumpOnActInterActive;
    public boolean ignoreKnownInvalid;

    public boolean isWithViewCount() {
        return withViewCount;
    }

    public boolean isGpuReportInvalid() {
        return gpuReportInvalid;
    }

    public boolean isGpuReportInvalidWithDump() {
        return gpuReportInvalidWithDump;
    }

    public boolean isGpuReportInvalidWithLifecycle() {
        return gpuReportInvalidWithLifecycle;
    }

    public boolean isGpuDumpOnActInterActive() {
        return gpuDumpOnActInterActive;
    }

    public boolean isIgnoreKnownInvalid() {
        return ignoreKnownInvalid;
    }
}
