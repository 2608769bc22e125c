// Stand-in for the clip kit's downloaded frame extraction (cover recognition) config.
package com.kwai.video.clipkit.config;

public class FrameExtractionConfig {
    /** Replaces the cover task's timeout when positive, in ms. */
    public long coverRecoTimeout;
    /** Positive: the cover task handles frames only once all are fetched. */
    public int coverRecoHandleFrameAfterFetch;
    /** Degrade mode forced on 32-bit CPUs (1 none, 2 local with face, 3 local without face). */
    public int coverRecoArm32DegradeMode = 1;
    /** Degrade mode forced on other CPUs. */
    public int coverRecoForceDegradeMode = 1;
    /** Delay before the cover task starts, in ms; 0 or less means none. */
    public long coverRecoTaskDelayTimeMs;
}
