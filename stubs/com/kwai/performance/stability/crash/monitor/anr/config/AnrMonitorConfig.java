// Stand-in for the APM crash monitor's ANR monitor settings: sampling intervals, steps and limits of the ANR sampler.
package com.kwai.performance.stability.crash.monitor.anr.config;

/**
 * Times are milliseconds. Sampling steps list the sample counts at which a dispatch or idle
 * period is sampled; past the last step, every n-th count (the "times interval") is sampled.
 */
public class AnrMonitorConfig {
    public int samplingInterval = 50;
    public long checkTimeInterval = 1000;
    public long syncBarrierDetectInterval = 5000;

    public boolean isEnableDispatchSampling = true;
    public boolean isEnableIdleSampling = true;
    public boolean disableSamplingWhenBlockEnable = false;
    public int[] dispatchSamplingStep = {1, 2, 4, 8, 16};
    public int dispatchSamplingStepTimesInterval = 10;
    public long dispatchSamplingExploreMinWall = 0;
    public int[] idleSamplingStep = {1, 2, 4, 8, 16};
    public int idleSamplingStepTimesInterval = 10;

    public long queuePackWall = 300;
    public int maxQueueSize = 100;
    public int maxIdleHandlerMonitor = 20;
    public int inputEventLogMaxLength = 1024;
    public int stackDiffListMaxSize = 20;
    public boolean withLogPage = true;
    public boolean withExtraCost = false;
    public boolean enableActivityThreadMsgSingle = true;

    public AnrMonitorConfigAdv mAdvConfig = new AnrMonitorConfigAdv();
}
