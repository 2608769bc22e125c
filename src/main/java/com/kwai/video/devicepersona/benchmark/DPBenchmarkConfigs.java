package com.kwai.video.devicepersona.benchmark;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * The "benchmarkConfigs" section of the device persona config: which benchmark tests run and
 * with what parameters, kept as the raw JSON of each test group.
 */
public class DPBenchmarkConfigs {
    @SerializedName("decoder")
    public JsonObject decoderConfig;

    @SerializedName("encoder")
    public JsonObject encoderConfig;

    @SerializedName("minTestVersion")
    public int minTestVersion;
}
