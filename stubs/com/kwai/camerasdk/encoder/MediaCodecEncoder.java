// Stand-in for the camera engine's hardware (MediaCodec) encoder: the process-wide switches that
// the pipeline sets from its config.
package com.kwai.camerasdk.encoder;

public final class MediaCodecEncoder {
    public static volatile boolean enableColorSpaceSetting = false;
    public static volatile boolean enableBitrateModeCbr = false;

    private MediaCodecEncoder() {
    }
}
