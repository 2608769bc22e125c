package app.perf.sdk;

/**
 * Sampling ratios of the monitors: the share of sessions that sample (sampleRatio) and the share of
 * samples that are uploaded (uploadRatio), each from 0 to 1. Both 1 means every monitor runs in full.
 */
public class BundleConfig {
    public float sampleRatio;
    public float uploadRatio;

    public BundleConfig() {
    }

    public BundleConfig(float sampleRatio, float uploadRatio) {
        this.sampleRatio = sampleRatio;
        this.uploadRatio = uploadRatio;
    }

    public float getSampleRatio() {
        return sampleRatio;
    }

    public float getUploadRatio() {
        return uploadRatio;
    }
}
