// Stand-in for the clip kit's downloaded video quality inspection config.
package com.kwai.video.clipkit.config;

public class VideoQualityInspectConfig {
    /** Whether the inspection task runs at all. */
    public boolean enable;
    /** Kvq threshold in thousandths (850 stands for 0.85). */
    public int videoFeatureKvqThreshold;
    /** Delay before the task starts, in ms; 0 or less means none. */
    public long delayMs;
    /** Replaces the task's timeout when positive, in ms. */
    public long timeoutMs;
    /** Replaces the number of frames inspected when positive. */
    public long extractFrameCount;
}
