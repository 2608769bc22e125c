// Stand-in for the APM crash monitor's advanced ANR settings: which other threads are sampled, and how often CPU and runtime stats are read.
package com.kwai.performance.stability.crash.monitor.anr.config;

public class AnrMonitorConfigAdv {
    public boolean enableCpuSampling = false;
    public boolean enableRuntimeStatSampling = false;
    public boolean enableMultiThreadSamplingOnDispatch = false;
    public boolean enableMultiThreadSamplingOnIdle = false;
    public boolean observeThreadByLock = false;
    public boolean runtimeCheckToken = false;

    public String[] samplingThreadList = new String[0];
    public String[] threadListBlack = new String[0];
    public int topCpuThreadNum = 5;
    public int focusThreadCpuInterval = 500;
    public int runtimeSamplingInterval = 500;
    public int cpuInfoPairMaxSize = 20;
    /** Minimum time between two refreshes of the thread list and of the CPU list. */
    public long threadListUpdateInterval = 5000;
    public long cpuListUpdateInterval = 1000;

    public boolean isEnableCpuSampling() {
        return enableCpuSampling;
    }

    public boolean isEnableRuntimeStatSampling() {
        return enableRuntimeStatSampling;
    }

    public boolean isEnableMultiThreadSamplingOnDispatch() {
        return enableMultiThreadSamplingOnDispatch;
    }

    public boolean isEnableMultiThreadSamplingOnIdle() {
        return enableMultiThreadSamplingOnIdle;
    }

    /** True when at least the update interval has passed since the thread list was read. */
    public boolean needUpdateThreadList(long sinceLastUpdate) {
        return sinceLastUpdate >= threadListUpdateInterval;
    }

    public boolean needUpdateCpuList(long sinceLastUpdate) {
        return sinceLastUpdate >= cpuListUpdateInterval;
    }
}
