package com.kwai.video.devicepersona.benchmark;

import com.google.gson.annotations.SerializedName;

/**
 * Encoder benchmark result: one item per codec and resolution, the test version that produced them
 * and how long the test took (BenchmarkCommonResult.updateEncoderResult merges two of them).
 */
public class BenchmarkEncoderResult {
    @SerializedName("autoTestEncodeVersion")
    public int autoTestEncodeVersion = 1;
    @SerializedName("timeCost")
    public long timeCost;
    @SerializedName("avc960") public BenchmarkEncoderItem avc960;
    @SerializedName("avc1280") public BenchmarkEncoderItem avc1280;
    @SerializedName("avc1920") public BenchmarkEncoderItem avc1920;
    @SerializedName("avc3840") public BenchmarkEncoderItem avc3840;
    @SerializedName("hevc960") public BenchmarkEncoderItem hevc960;
    @SerializedName("hevc1280") public BenchmarkEncoderItem hevc1280;
    @SerializedName("hevc1920") public BenchmarkEncoderItem hevc1920;
    @SerializedName("hevc3840") public BenchmarkEncoderItem hevc3840;
}
